/*
 * Drives the search screen through its two fragments the way a user would. Each test imports the
 * database, types into one fragment's search box, and starts the search by a click or by the
 * keyboard's done action. It then waits for the background search with Tasks.finish and reads back
 * the rows the list adapter builds. A row is read as text: its title view, and the TextViews
 * inside its Sinhala and Korean panes.
 */
package com.melbelor.learn.korean.android;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelor.learn.korean.android.common.LanConverterEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private SearchActivity activity;

	@Before
	public void startApp() throws Exception {
		// The search screen reads the imported database, so the splash screen's import has to
		// finish before the activity starts.
		Tasks.startApp();
		activity = Robolectric.setupActivity(SearchActivity.class);
	}

	@Test
	public void englishSearchListsEachWordWithItsSinhalaAndKoreanWords() throws Exception {
		View screen = screen(R.id.englishSearch);
		EditText text = (EditText) screen.findViewById(R.id.searchText);
		ListView list = (ListView) screen.findViewById(R.id.listViewSearchResult);

		text.setText("d");
		screen.findViewById(R.id.buttonSearchMet).performClick();
		// The search runs as an AsyncTask, so without this wait the adapter would still hold no
		// rows when the assertions run.
		Tasks.finish();

		assertEquals(2, list.getAdapter().getCount());
		View daughter = list.getAdapter().getView(0, null, list);
		assertEquals("Daughter", title(daughter));
		// Sinhala words are shown as the font's keys, so the expected words go through
		// convertToView; both sides are sorted because the order inside the pane is not checked.
		assertEquals(Arrays.asList("දුව", "දූ", "දුහිතෘ", "පුත්\u200dරී").stream()
				.map(LanConverterEngine::convertToView).sorted().toList(),
				texts(daughter, R.id.sinhalaPane).stream().sorted().toList());
		assertEquals(Arrays.asList("동성애의 남성", "딸", "여자"),
				texts(daughter, R.id.koreanPane).stream().sorted().toList());
		View dog = list.getAdapter().getView(1, null, list);
		assertEquals("Dog", title(dog));
		assertEquals(4, texts(dog, R.id.sinhalaPane).size());
		assertEquals(Arrays.asList("개"), texts(dog, R.id.koreanPane));

		// Clearing the box empties the list at once, with no click and no wait, and the list's
		// empty view is shown in its place.
		text.setText("");
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
	}

	@Test
	public void englishSearchStartsOnDone() throws Exception {
		View screen = screen(R.id.englishSearch);
		EditText text = (EditText) screen.findViewById(R.id.searchText);
		ListView list = (ListView) screen.findViewById(R.id.listViewSearchResult);

		// Lower case and a trailing space still find the one row, Dog.
		text.setText("dog ");
		text.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Tasks.finish();

		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Dog", title(list.getAdapter().getView(0, null, list)));
	}

	@Test
	public void singlishSearchPreviewsConvertsAndLists() throws Exception {
		View screen = screen(R.id.sinhalaSearch);
		EditText text = (EditText) screen.findViewById(R.id.searchText);
		TextView preview = (TextView) screen.findViewById(R.id.textViewSinhalaPreview);
		ListView list = (ListView) screen.findViewById(R.id.listViewSearchResult);

		text.setText("bal la");
		// The preview follows each change of text before any search and keeps the space, while the
		// search itself finds the joined word.
		assertEquals(LanConverterEngine.convertToView("බල් ල"), preview.getText().toString());
		screen.findViewById(R.id.buttonSearchMet).performClick();
		Tasks.finish();

		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(LanConverterEngine.convertToView("බල්ල"), title(row));
		// For a Sinhala row the sinhalaPane holds the English words.
		assertEquals(Arrays.asList("Dog"), texts(row, R.id.sinhalaPane));
		assertEquals(Arrays.asList("개"), texts(row, R.id.koreanPane));

		text.setText("");
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("", preview.getText().toString());
	}

	/**
	 * Returns the root view of the fragment with that id, so the same child ids can be looked up
	 * in either fragment without clashing.
	 */
	private View screen(int fragmentId) {
		return activity.getSupportFragmentManager().findFragmentById(fragmentId).getView();
	}

	private static String title(View row) {
		return ((TextView) row.findViewById(R.id.textViewTitleWord)).getText().toString();
	}

	/**
	 * Collects the text of each child of the pane in child order; every child must be a TextView,
	 * or the cast fails.
	 */
	private static List<String> texts(View row, int paneId) {
		ViewGroup pane = (ViewGroup) row.findViewById(paneId);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < pane.getChildCount(); i++) {
			texts.add(((TextView) pane.getChildAt(i)).getText().toString());
		}
		return texts;
	}
}
