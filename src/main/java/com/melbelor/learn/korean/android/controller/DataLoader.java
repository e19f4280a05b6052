/*
 * Runs an English prefix search of the dictionary on a background thread. onPreExecute puts the
 * layout into its loading state, doInBackground queries with the first execute argument, and
 * onPostExecute passes the rows to the adapter.
 */
package com.melbelor.learn.korean.android.controller;

import android.os.AsyncTask;

import com.melbelor.learn.korean.android.database.EnglishKoreanDataSource;
import com.melbelor.learn.korean.android.model.AdapterBean;
import com.melbelor.learn.korean.android.view.adapter.WordListAdapter;
import com.quadaren.emptylayout.EmptyLayout;

import java.util.List;

public class DataLoader extends AsyncTask<String,Void,List<AdapterBean>>
{
	private EnglishKoreanDataSource dictionaryDB;
	private WordListAdapter adapter;
	private EmptyLayout emptyLayout;

	public DataLoader(EnglishKoreanDataSource dictionaryDB, WordListAdapter adapter,EmptyLayout emptyLayout) {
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
		// Only params[0] is read, so execute must get at least one string.
		// getAllDefinitionByEnglish matches it as a prefix of the English word.
		return dictionaryDB.getAllDefinitionByEnglish(params[0]);
	}

	@Override
	protected void onPostExecute(List<AdapterBean> result) {
		adapter.updateEntries(result);
		// An empty list shows the empty view; a non-empty list leaves the layout alone here.
		if(result.size()==0){
			emptyLayout.showEmpty();		
		}
	}

}
