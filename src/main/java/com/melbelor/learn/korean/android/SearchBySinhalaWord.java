/*
 * Fragment that searches the English–Sinhala data source from text converted with
 * SinglishConverter.sinToUnI. While the user types, the converted text is shown in a Sinhala font
 * on a preview line. The search button strips all spaces, converts the text the same way and
 * passes it to loadData. loadData runs a new DataLoaderSin into the shared adapter and empty
 * layout. Clearing the field empties both the list and the preview.
 */
package com.melbelor.learn.korean.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelor.learn.korean.android.common.LanConverterEngine;
import com.melbelor.learn.korean.android.common.SinglishConverter;
import com.melbelor.learn.korean.android.common.Typefaces;
import com.melbelor.learn.korean.android.controller.DataLoaderSin;
import com.melbelor.learn.korean.android.database.DatabaseInitializer;
import com.melbelor.learn.korean.android.database.EnglishSinhalaDataSource;
import com.melbelor.learn.korean.android.view.adapter.WordListAdapterSinhala;
import com.quadaren.emptylayout.EmptyLayout;

import org.droidparts.widget.ClearableEditText;

public class SearchBySinhalaWord extends Fragment {

	private ClearableEditText searchText;
	private EnglishSinhalaDataSource dictionaryDB;
	private DataLoaderSin loader;
	private WordListAdapterSinhala adapter;
	private EmptyLayout emptyLayout;
	private ListView resultList;
	private Button searchBtn;
	private TextView sinhalaPreview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.search_frament_t, container, false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// init runs before the superclass call, once the view exists, so every getView() lookup
		// finds its widget.
		init();
		super.onActivityCreated(savedInstanceState);
	}

	private void init() {

		DatabaseInitializer dbinit = new DatabaseInitializer(getActivity());
		resultList = (ListView) getView().findViewById(R.id.listViewSearchResult);
		dictionaryDB = new EnglishSinhalaDataSource(dbinit);
		// Unlike the English fragment, the adapter receives null rather than the data source;
		// dictionaryDB reaches the search only through DataLoaderSin in loadData.
		adapter = new WordListAdapterSinhala(getActivity(), null);
		resultList.setAdapter(adapter);
		searchText = (ClearableEditText) getView().findViewById(R.id.searchText);
		sinhalaPreview = (TextView) getView().findViewById(R.id.textViewSinhalaPreview);
		searchText.setMaxLines(1);
		searchText.setSingleLine(true);
		emptyLayout = new EmptyLayout(getActivity(), resultList);
		searchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// This reads the whole current field rather than the changed range s, so every
				// keystroke re-renders the full preview.
				showSinhalaPreview(searchText.getText().toString());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// The preview is reset here because showSinhalaPreview ignores empty text and
				// would otherwise keep its last rendering. Unlike the English fragment, the empty
				// layout is not shown on clear.
				if (searchText.getText() == null
						|| searchText.getText().toString().equalsIgnoreCase("")) {

					adapter.clear();
					sinhalaPreview.setText("");

				}

			}
		});

		searchBtn = (Button) getView().findViewById(R.id.buttonSearchMet);
		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				SinglishConverter converter = new SinglishConverter();
				// All spaces are removed, not just the outer ones, before conversion: " ab cd "
				// becomes "abcd". The live preview, by contrast, converts the raw text with its
				// spaces.
				String word = converter.sinToUnI(searchText.getText().toString().trim().replace(" ", ""));

				loadData(word);

			}
		});

	}

	/**
	 * Does nothing for null or empty input. Otherwise it sets the asset font and a size of 22 sp
	 * on every call, converts with sinToUnI and then with LanConverterEngine.convertToView, and
	 * displays the result.
	 */
	protected void showSinhalaPreview(String string) {

		if (string != null && !string.equalsIgnoreCase("")) {
			sinhalaPreview.setTypeface(Typefaces.get(getActivity(),
					"fonts/dlmanel.ttf"));
			sinhalaPreview.setTextSize(22);
			SinglishConverter converter = new SinglishConverter();
			String word = converter.sinToUnI(string);
			sinhalaPreview.setText(LanConverterEngine.convertToView(word));
		}
	}

	/**
	 * A new DataLoaderSin is created for each search; the field holds only the latest one.
	 */
	private void loadData(String string) {

		loader = new DataLoaderSin(dictionaryDB, adapter, emptyLayout);
		loader.execute(new String[] { string });

	}

}
