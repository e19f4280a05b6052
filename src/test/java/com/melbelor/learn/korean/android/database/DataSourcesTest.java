/*
 * Exercises the English–Korean and English–Sinhala data sources against the database that the
 * app's launch creates, with both sources sharing one DatabaseInitializer. The tests cover adding
 * words, bookmarks and prefix search. They also cover the joins that gather a word's Sinhala and
 * Korean words into an AdapterBean, the suggestion lists and grouping by word. The rest check the
 * import of word rows and what empty or missing keys return.
 */
package com.melbelor.learn.korean.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.melbelor.learn.korean.android.Tasks;
import com.melbelor.learn.korean.android.model.AdapterBean;
import com.melbelor.learn.korean.android.model.Bean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataSourcesTest {

	private DatabaseInitializer initializer;
	private EnglishKoreanDataSource korean;
	private EnglishSinhalaDataSource sinhala;

	@Before
	public void startApp() throws Exception {
		// The data sources read the tables that the launch fills, so the import has to finish
		// first.
		Tasks.startApp();
		initializer = new DatabaseInitializer(RuntimeEnvironment.getApplication());
		korean = new EnglishKoreanDataSource(initializer);
		sinhala = new EnglishSinhalaDataSource(initializer);
	}

	@Test
	public void addedWordsAreFound() {
		korean.addWord("Cat", "고양이");
		sinhala.addWord("Cat", "පූසා");

		// getWords matches a prefix of the English word, so Ca finds Cat.
		Bean cat = korean.getWords("Ca").get(0);
		assertEquals("Cat", cat.getEnglish());
		assertEquals("고양이", cat.getWord());
		assertEquals("පූසා", sinhala.getWords("Ca").get(0).getWord());
		assertEquals(Arrays.asList("고양이"), korean.getKoreanWords("Cat"));
		assertEquals(Arrays.asList("පූසා"), sinhala.getSinhalaWords("Cat"));
		// Words added through addWord carry the USER_CREATED value in the table's user_created
		// column.
		assertEquals(EnglishKoreanDataSource.USER_CREATED,
				column(korean.getWords("Cat").get(0).getId(), "en_ko_words", "user_created"));
	}

	@Test
	public void bookmarksAreListedAndRemoved() {
		int dog = korean.getWords("Dog").get(0).getId();
		korean.bookmark(dog);
		// Index 2 picks one of Dog's Sinhala rows; each Sinhala word of Dog is a row of its own,
		// with its own id and its own bookmark status.
		int balla = sinhala.getWords("Dog").get(2).getId();
		sinhala.bookmark(balla);

		// Each table keeps its own bookmarks, so bookmarking a Korean row marks no Sinhala row.
		assertEquals(Arrays.asList(dog), ids(korean.getBookmarkedWords()));
		assertEquals(Arrays.asList(balla), ids(sinhala.getBookmarkedWords()));
		assertEquals(EnglishKoreanDataSource.BOOKMARKED,
				korean.getBookmarkedWords().get(0).getStatus());

		korean.deleteBookmark(dog);
		sinhala.deleteBookmark(balla);
		assertTrue(korean.getBookmarkedWords().isEmpty());
		assertTrue(sinhala.getBookmarkedWords().isEmpty());
	}

	@Test
	public void wordMeaningsJoinTheOtherTable() {
		AdapterBean dog = korean.getWordMeanings("Do").get(0);
		assertEquals("Dog", dog.getLabel());
		assertEquals(4, dog.getSinhala().size());
		assertEquals(Arrays.asList("개"), dog.getKorean());

		// In a bean keyed by a Sinhala word, the label is the Sinhala word and getSinhala holds
		// its English words.
		AdapterBean balla = sinhala.getWordMeanings("බල්").get(0);
		assertEquals("බල්ල", balla.getLabel());
		assertEquals(Arrays.asList("Dog"), balla.getSinhala());
		assertEquals(Arrays.asList("개"), balla.getKorean());
	}

	@Test
	public void suggestionsAndDefinitions() {
		// This method takes a LIKE pattern, so the caller adds the wildcard; the two words come
		// back in alphabetical order.
		assertEquals(Arrays.asList("Daughter", "Dog"), korean.getEnglishWordSuggestions("D%"));
		// Da matches only Daughter, and its one bean gathers its 4 Sinhala and 3 Korean words.
		List<AdapterBean> definitions = korean.getEnglishWordsAllDefinitions("Da");
		assertEquals(1, definitions.size());
		assertEquals(4, definitions.get(0).getSinhala().size());
		assertEquals(3, definitions.get(0).getKorean().size());

		AdapterBean dog = korean.getDefinitionByEnglish("Dog");
		assertEquals(4, dog.getSinhala().size());
		assertEquals(Arrays.asList("개"), dog.getKorean());

		AdapterBean du = sinhala.getSinWordSuggestions("දු").get(0);
		assertEquals("දුව", du.getLabel());
		assertEquals(Arrays.asList("Daughter"), du.getSinhala());
		assertEquals(3, du.getKorean().size());
		assertEquals(Arrays.asList("Dog"), sinhala.getDefinitionBySinhala("බල්ල").getSinhala());
	}

	@Test
	public void sinhalaSuggestionsCloseTheirCursors() {
		List<Cursor> cursors = new ArrayList<Cursor>();
		DatabaseInitializer tracked = new DatabaseInitializer(RuntimeEnvironment.getApplication());
		// A cursor factory set in the open parameters records each cursor the data source opens,
		// so the test can check afterwards that each one was closed.
		tracked.setOpenParams(new SQLiteDatabase.OpenParams.Builder()
				.setCursorFactory((db, driver, table, query) -> {
					Cursor cursor = new SQLiteCursor(driver, table, query);
					cursors.add(cursor);
					return cursor;
				}).build());

		// Two suggestions take three queries, and every cursor those queries open is closed by the
		// time the method returns.
		assertEquals(2, new EnglishSinhalaDataSource(tracked).getSinWordSuggestions("දු").size());
		assertEquals(3, cursors.size());
		for (Cursor cursor : cursors) {
			assertTrue(cursor.isClosed());
		}
	}

	@Test
	public void importWordsFillsEveryColumn() throws Exception {
		SQLiteDatabase db = initializer.getWritableDatabase();
		// Run on an open writable database, importWords adds the word rows, among them Cat at _id
		// 100 with n in both its status and user_created columns.
		initializer.importWords(db);

		assertEquals(Arrays.asList("පූසා"), sinhala.getSinhalaWords("Cat"));
		assertEquals("n", column(100, "en_sin_words", "status"));
		assertEquals("n", column(100, "en_sin_words", "user_created"));

		// a second import of the same rows fails, and leaves no transaction open
		try {
			// Importing the same rows again breaks a key, so the import throws SQLException, and
			// its transaction must still be ended.
			initializer.importWords(db);
			fail();
		} catch (SQLException expected) {
		}
		assertFalse(db.inTransaction());
	}

	@Test
	public void emptyKeysAndMissingWordsGiveEmptyResults() {
		assertTrue(korean.getWords("").isEmpty());
		assertTrue(sinhala.getWords("").isEmpty());
		assertTrue(korean.getWordMeanings("").isEmpty());
		assertTrue(sinhala.getWordMeanings("").isEmpty());
		assertTrue(korean.getKoreanWords("").isEmpty());
		assertTrue(sinhala.getSinhalaWords("").isEmpty());

		assertTrue(korean.getWords("Zebra").isEmpty());
		// A Sinhala letter that starts no word gives empty lists, not null.
		assertTrue(sinhala.getWordMeanings("ම").isEmpty());
		// A missing English word still gives a bean, with empty word lists.
		assertTrue(korean.getDefinitionByEnglish("Zebra").getKorean().isEmpty());
		assertTrue(sinhala.getSinWordSuggestions("ම").isEmpty());
	}

	@Test
	public void englishGroupingGivesEachWordOnceUnderItsName() {
		korean.addWord("Cat", "고양이");
		sinhala.addWord("Cat", "පූසා");

		// A Cat added to both tables gives one bean, whose Sinhala and Korean lists hold one word
		// each.
		List<AdapterBean> cat = korean.getAllDefinitionByEnglish("Cat");
		assertEquals(1, cat.size());
		assertEquals("Cat", cat.get(0).getLabel());
		assertEquals(Arrays.asList("පූසා"), cat.get(0).getSinhala());
		assertEquals(Arrays.asList("고양이"), cat.get(0).getKorean());
		assertTrue(korean.getAllDefinitionByEnglish("Zebra").isEmpty());
	}

	@Test
	public void sinhalaGroupingGivesEachWordOnce() {
		List<AdapterBean> du = sinhala.getAllDefinitionBySinhala("දු");
		List<String> labels = new ArrayList<String>();
		for (AdapterBean bean : du) {
			labels.add(bean.getLabel());
			assertEquals(Arrays.asList("Daughter"), bean.getSinhala());
			assertEquals(3, bean.getKorean().size());
		}
		// Two different Sinhala words start with this letter; each is listed once, in this order.
		assertEquals(Arrays.asList("දුව", "දුහිතෘ"), labels);
		assertTrue(sinhala.getAllDefinitionBySinhala("ම").isEmpty());
	}

	private static List<Integer> ids(List<Bean> beans) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Bean bean : beans) {
			ids.add(bean.getId());
		}
		return ids;
	}

	/**
	 * Reads one column of the row with that _id as a string. The table and column names are pasted
	 * into the SQL text, and only the id is bound. The row must exist, or getString fails on the
	 * empty cursor.
	 */
	private String column(int id, String table, String column) {
		Cursor cursor = initializer.getReadableDatabase().rawQuery(
				"SELECT " + column + " FROM " + table + " WHERE _id = ?",
				new String[] { String.valueOf(id) });
		try {
			cursor.moveToFirst();
			return cursor.getString(0);
		} finally {
			cursor.close();
		}
	}
}
