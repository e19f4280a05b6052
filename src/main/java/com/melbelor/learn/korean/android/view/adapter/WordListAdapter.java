/*
 * Supplies a ListView with dictionary rows from an in-memory list of AdapterBean entries, which
 * starts empty. updateEntries replaces the list and clear empties it, and each then calls
 * notifyDataSetChanged so the ListView asks again for counts and rows. getView fills one row per
 * entry with the English label, then rebuilds a Sinhala pane and a Korean pane with one TextView
 * per definition.
 */
package com.melbelor.learn.korean.android.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.learn.korean.android.R;
import com.melbelor.learn.korean.android.common.LanConverterEngine;
import com.melbelor.learn.korean.android.common.Typefaces;
import com.melbelor.learn.korean.android.database.EnglishKoreanDataSource;
import com.melbelor.learn.korean.android.model.AdapterBean;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Activity context;
	private List<AdapterBean> wordList;

	public WordListAdapter(Activity context, EnglishKoreanDataSource dictionaryDB) {
		this.context = context;
		mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		wordList = new ArrayList<AdapterBean>();
	}

	@Override
	public int getCount() {
		return wordList.size();
	}

	@Override
	public Object getItem(int position) {
		return wordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AdapterBean word =  wordList.get(position);
		View view = convertView;

		// A recycled row from the ListView is reused; a new one is inflated only when none is
		// given.
		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.list_item_view, null);
		}

		//-- en
		TextView english = (TextView) view.findViewById(R.id.textViewTitleWord);
		english.setTextSize(25);
		english.setText(word.getLabel());


		//-- sith
		LinearLayout sinhala_words = (LinearLayout) view.findViewById(R.id.sinhalaPane);
		// A recycled row still holds the TextViews of the entry it showed before, so without this
		// the old definitions would stay above the new ones.
		sinhala_words.removeAllViews(); //important
		for (String definition : word.getSinhala()) {
			TextView notesTV = new TextView(this.context);
			Typeface myFont = Typefaces.get(context, "fonts/dlmanel.ttf");

			notesTV.setTypeface(myFont);
			notesTV.setTextSize(20);
			// Sinhala text goes through the converter before being shown in the custom font;
			// Korean text below is shown unchanged.
			notesTV.setText(LanConverterEngine.convertToView(definition));

			sinhala_words.addView(notesTV);

		}

		//-- kor
		LinearLayout korea = (LinearLayout) view.findViewById(R.id.koreanPane);
		korea.removeAllViews(); //important
		for (String definition : word.getKorean()) {
			TextView notesTV = new TextView(this.context);
			notesTV.setText(definition);
			notesTV.setTextSize(20);

			korea.addView(notesTV);
		}

		return view;
	}

	public void updateEntries(List<AdapterBean> searchEntries) {
		if (null != searchEntries){
			// The given list itself is kept, not a copy, so clear() later empties the caller's
			// list; a null argument leaves the current entries in place.
			this.wordList = searchEntries;
			notifyDataSetChanged();
			Log.v("updateEntries Result Size",""+searchEntries.size());
		}
	}

	/**
	 * Clear function of the ListView.
	 * We empty the list.
	 */
	public void clear() {
		wordList.clear();
		notifyDataSetChanged();
	}
}
