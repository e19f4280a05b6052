/*
 * Fragment that looks up English words in the English–Korean data source and lists the matches.
 * Once the view exists, init wires a search field, a search button and the result list. Both the
 * button and the keyboard's Enter or Done action trim the text and pass it to loadData. loadData
 * runs a new DataLoader that fills the shared adapter and empty layout. Clearing the field empties
 * the list and shows the empty state.
 */
package com.melbelor.learn.korean.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.melbelor.learn.korean.android.controller.DataLoader;
import com.melbelor.learn.korean.android.database.DatabaseInitializer;
import com.melbelor.learn.korean.android.database.EnglishKoreanDataSource;
import com.melbelor.learn.korean.android.view.adapter.WordListAdapter;
import com.quadaren.emptylayout.EmptyLayout;

import org.droidparts.widget.ClearableEditText;

public class SearchByEnglishWord extends Fragment {

	private ClearableEditText searchText;
	private EnglishKoreanDataSource dictionaryDB;
	private DataLoader loader;
	private WordListAdapter adapter;
	private EmptyLayout emptyLayout;
	private ListView resultList;
	private Button searchBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.search_frament_t, container, false);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		// init runs here, after onCreateView has returned, because it finds every widget through
		// getView(), which has no view before then.
		init();

		super.onViewCreated(view, savedInstanceState);
	}

	private void init() {

		DatabaseInitializer dbinit = new DatabaseInitializer(getActivity());

		resultList = (ListView) getView().findViewById(R.id.listViewSearchResult);

		dictionaryDB = new EnglishKoreanDataSource(dbinit);
		searchText = (ClearableEditText) getView().findViewById(R.id.searchText);
		// The adapter is built with the data source, and this one adapter instance is handed to
		// every DataLoader, so results always land in the same list.
		adapter = new WordListAdapter(getActivity(), dictionaryDB);

		resultList.setAdapter(adapter);

		searchText.setMaxLines(1);
		searchText.setSingleLine(true);

		// EmptyLayout wraps the result list so that both the loader and the clear handler can
		// switch between the list and the empty state.
		emptyLayout = new EmptyLayout(getActivity(), resultList);
		searchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Only an exactly empty field clears the results, since the text is not trimmed
				// here. For example, "  " keeps the last results, while the search button would
				// send "" for it.
				if (searchText.getText() == null
						|| searchText.getText().toString().equalsIgnoreCase("")) {

					adapter.clear();
					emptyLayout.setEmptyMessage("");
					emptyLayout.showEmpty();

				}

			}
		});

		searchBtn = (Button) getView().findViewById(R.id.buttonSearchMet);
		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				loadData(searchText.getText().toString().trim());

			}
		});

		searchText.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// A hardware Enter key (event non-null) or the soft keyboard Done action both
				// start a search with the trimmed text.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					loadData(searchText.getText().toString().trim());
				}
				// Returning false leaves the action unconsumed, so the system's default handling
				// still runs.
				return false;
			}

		});

	}

	/**
	 * Each search builds a new DataLoader from the current data source, adapter and empty layout.
	 * The field keeps only the latest loader, and earlier ones are not cancelled here.
	 */
	private void loadData(String string) {
		loader = new DataLoader(dictionaryDB, adapter, emptyLayout);
		loader.execute(new String[] { string });

	}

}
