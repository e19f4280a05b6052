/*
 * Runs a Sinhala-keyed dictionary lookup on a background thread. onPreExecute shows the loading
 * state, doInBackground passes the first execute argument to the Sinhala data source, and
 * onPostExecute hands the rows to the Sinhala adapter.
 */
package com.melbelor.learn.korean.android.controller;

import android.os.AsyncTask;

import com.melbelor.learn.korean.android.database.EnglishSinhalaDataSource;
import com.melbelor.learn.korean.android.model.AdapterBean;
import com.melbelor.learn.korean.android.view.adapter.WordListAdapterSinhala;
import com.quadaren.emptylayout.EmptyLayout;

import java.util.List;

public class DataLoaderSin extends AsyncTask<String,Void,List<AdapterBean>>
{
	private EnglishSinhalaDataSource dictionaryDB;
	private WordListAdapterSinhala adapter;
	private EmptyLayout emptyLayout;

	public DataLoaderSin(EnglishSinhalaDataSource dictionaryDB, WordListAdapterSinhala adapter,EmptyLayout emptyLayout) {
		this.dictionaryDB = dictionaryDB;
		this.adapter = adapter;
		this.emptyLayout = emptyLayout;
	}

	@Override
	protected void onPreExecute() {
		emptyLayout.showLoading();
		super.onPreExecute();
	}

	@Override
	protected List<AdapterBean> doInBackground(String... params) {
		// Only params[0] is used, so execute must be called with at least one string.
		return dictionaryDB.getAllDefinitionBySinhala(params[0]);
	}

	@Override
	protected void onPostExecute(List<AdapterBean> result) {
		adapter.updateEntries(result);
		// Only an empty result switches to the empty view; otherwise the layout is not touched
		// here.
		if(result.size()==0){
			emptyLayout.showEmpty();		
		}
	}

}
