package com.melbelor.learn.korean.android.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbelor.learn.korean.android.R;
import com.melbelor.learn.korean.android.database.EnglishSinhalaDataSource;
import com.melbelor.learn.korean.android.model.AdapterBean;
import com.melbelor.learn.korean.android.widget.DicitionaySugestions;

/**
 * Rows for Sinhala results: the Sinhala label in the Sinhala font, with its English and Korean
 * words as plain text, drawn the way the widget draws a word.
 */
public class WordListAdapterSinhala extends WordListAdapter {

	/**
	 * The data source argument is not stored; rows come only from updateEntries.
	 */
	public WordListAdapterSinhala(Activity context, EnglishSinhalaDataSource dictionaryDB) {
		super(context, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_view, null);
		}
		DicitionaySugestions.createView(parent.getContext(), view, (AdapterBean) getItem(position));
		return view;
	}
}
