/*
 * Reads and writes the English–Korean word table through a shared DatabaseInitializer. It also
 * joins that table with the English–Sinhala table to build AdapterBean entries, each pairing one
 * English word with its Sinhala and Korean meanings. Most searches match en_word with LIKE on key
 * followed by %, and read columns by position in the order _id, en_word, kor_word, status.
 * getWords, getWordMeanings and getKoreanWords return an empty list for an empty key and null when
 * SQLite throws. bookmark, deleteBookmark and getBookmarkedWords all work through the status
 * column.
 */
package com.melbelor.learn.korean.android.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.melbelor.learn.korean.android.model.AdapterBean;
import com.melbelor.learn.korean.android.model.Bean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class EnglishKoreanDataSource {

	public static final String TABLE_NAME = "en_ko_words";
	public static final String ID = "_id";
	public static final String ENGLISH = "en_word";
	/**
	 * bookmark writes this value into status, and getBookmarkedWords selects rows by it.
	 */
	public static final String BOOKMARKED = "b";
	private static final String KOREANLK = "koreanlk";
	/**
	 * addWord stores this value in user_created for every word it inserts.
	 */
	public static final String USER_CREATED = "u";
	public static final String USER = "user_created";
	public static final String KOREAN = "kor_word";
	public static final String STATUS = "status";


	/**
	 * Every method opens its database through this helper, so the first call here can trigger
	 * onCreate and the seeding.
	 */
	DatabaseInitializer initializer;



	/**
	 * Construct class with initializer Object ( Do not need readable or
	 * writable database while calling the constructor )
	 */
	public EnglishKoreanDataSource(DatabaseInitializer initializer) {
		this.initializer = initializer;
	}

	/**
	 * Construct class with Context Object ( Do not need readable or writable
	 * database )
	 */
	public EnglishKoreanDataSource(Context context) {
		this.initializer = new DatabaseInitializer(context);
	}

	public void addWord(String englishWord, String koreanWord) {
		SQLiteDatabase db = this.initializer.getWritableDatabase();

		// Both words are bound as ? parameters. _id autoincrements and status stays null, so a new
		// word starts out not bookmarked.
		String sql = "INSERT INTO " + TABLE_NAME + " " + "("+ ENGLISH + ", " + KOREAN + ", " + USER + ") "
				+ "VALUES (?, ?, '"
				+ USER_CREATED + "') ";

		db.execSQL(sql, new Object[] { englishWord, koreanWord });
	}

	public List<Bean> getWords(String searchkey) {
		// searchkey must not be null, because equals is called on it. An empty key returns an
		// empty list without opening the database.
		if (searchkey.equals(""))
			return new ArrayList<Bean>();

		// Prefix match: "Do" becomes the pattern "Do%", which matches "Dog" (SQLite LIKE ignores
		// ASCII case). The query returns at most 100 rows, sorted by English word.
		String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + ENGLISH
				+ " LIKE ? " + "ORDER BY " + ENGLISH + " " + "LIMIT 100";
		SQLiteDatabase db = this.initializer.getReadableDatabase();

		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql,
					new String[] { searchkey + "%" });

			List<Bean> wordList = new ArrayList<Bean>();

			// The indexes follow the CREATE TABLE order: 0 _id, 1 en_word, 2 kor_word, 3 status.
			while (cursor.moveToNext()) {
				int id = cursor.getInt(0);
				String english = cursor.getString(1);
				String korean = cursor.getString(2);
				String status = cursor.getString(3);

				wordList.add(new Bean(id, english, korean, status));
			}

			return wordList;
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reached only after a caught SQLiteException, so callers get null rather than an empty
		// list.
		return null;
	}

	public List<AdapterBean> getWordMeanings(String searchkey) {
		if (searchkey.equals(""))
			return new ArrayList<AdapterBean>();

		// DISTINCT makes each matching English word appear once, up to 100 words.
		String sql = "SELECT DISTINCT en_word FROM " + TABLE_NAME + " WHERE "
				+ ENGLISH + " LIKE ? " + "ORDER BY " + ENGLISH + " "
				+ "LIMIT 100";
		SQLiteDatabase db = this.initializer.getReadableDatabase();

		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql,
					new String[] { searchkey + "%" });

			List<AdapterBean> wordList = new ArrayList<AdapterBean>();
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				String englishWord = cursor.getString(0);
				// Each word triggers two further exact-match queries, one for its Sinhala meanings
				// and one for its Korean meanings, so n words cost 2n extra queries.
				EnglishSinhalaDataSource sinhalaDb = new EnglishSinhalaDataSource(this.initializer);
				ArrayList<String> sinhalaWords = (ArrayList<String>) sinhalaDb
						.getSinhalaWords(englishWord);
				// getKoreanWords builds an ArrayList, so this cast holds. It gives null if that
				// query failed.
				ArrayList<String> koreanWords = (ArrayList<String>) this.getKoreanWords(englishWord);

				wordList.add(new AdapterBean(englishWord, sinhalaWords,
						koreanWords));

				cursor.moveToNext();
			}

			return wordList;
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	public List<String> getKoreanWords(String searchkey) {
		if (searchkey.equals(""))
			return new ArrayList<String>();

		// An exact match (=), unlike the LIKE searches. Only column 2, kor_word, is collected from
		// each row.
		String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + ENGLISH
				+ " = ? " + "ORDER BY " + ENGLISH;
		SQLiteDatabase db = this.initializer.getReadableDatabase();

		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[] { searchkey });

			List<String> wordList = new ArrayList<String>();

			while (cursor.moveToNext()) {
				String koreanWord = cursor.getString(2);

				wordList.add(koreanWord);
			}

			return wordList;
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	public List<Bean> getBookmarkedWords() {
		SQLiteDatabase db = this.initializer.getReadableDatabase();
		// No try/catch here. The cursor and the database are both closed after reading.
		String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + STATUS + " = " + "'"+BOOKMARKED+"'";

		Cursor cursor = db.rawQuery(sql, null);

		List<Bean> wordList = new ArrayList<Bean>();

		while (cursor.moveToNext()) {
			int id = cursor.getInt(0);
			String english = cursor.getString(1);
			String korean = cursor.getString(2);
			String status = cursor.getString(3);

			wordList.add(new Bean(id, english, korean, status));
		}

		cursor.close();
		db.close();

		return wordList;
	}

	public void bookmark(int _id) {
		SQLiteDatabase db = this.initializer.getWritableDatabase();

		// Sets status to "b" on the single row whose _id matches, and then closes the database.
		String sql = "UPDATE " + TABLE_NAME + " SET " + STATUS + " = " + "'"
				+ BOOKMARKED + "'" + " WHERE " + ID + " = " + _id;

		db.execSQL(sql);
		db.close();
	}

	public void deleteBookmark(int _id) {
		SQLiteDatabase db = this.initializer.getWritableDatabase();

		// Sets status to an empty string, not null, which is enough for getBookmarkedWords to stop
		// matching the row.
		String sql = "UPDATE " + TABLE_NAME + " SET " + STATUS + " = " + "''"
				+ " " + " WHERE " + ID + " = " + _id;

		db.execSQL(sql);
		db.close();
	}

	public AdapterBean getDefinitionByEnglish(String key) {

		// Joins each Korean row for key with every Sinhala row for the same English word. With 1
		// Korean and 4 Sinhala meanings the query gives 4 rows, each repeating the Korean word. If
		// there is no Sinhala row, sin_word comes back null and null is added to sinWords.
		String query = "SELECT s.sin_word,k.kor_word" + " FROM " + TABLE_NAME
				+ " k" + " left outer join en_sin_words"
				+ " s on k.en_word = s.en_word" + " WHERE k.en_word=?";
		SQLiteDatabase db = this.initializer.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { key });
		cursor.moveToFirst();
		ArrayList<String> sinWords = new ArrayList<String>();
		ArrayList<String> korWords = new ArrayList<String>();

		while (!cursor.isAfterLast()) {
			sinWords.add(cursor.getString(0));
			korWords.add(cursor.getString(1));
			cursor.moveToNext();
		}

		// The LinkedHashSet copies remove repeats while keeping first-seen order. In the example
		// above, the Korean word listed four times becomes one entry.
		List<String> sinListWithoutDups = new ArrayList<String>(new LinkedHashSet<String>(sinWords));
		List<String> korListWithoutDups = new ArrayList<String>(new LinkedHashSet<String>(korWords));
		cursor.close();
		
		AdapterBean definitionObject = new AdapterBean(key,
				(ArrayList<String>) sinListWithoutDups,
				(ArrayList<String>) korListWithoutDups);

		return definitionObject;
	}

	public ArrayList<String> getEnglishWordSuggestions(String key) {
		// key is bound as given, with no % appended, so a key without wildcards returns only exact
		// matches (ASCII case ignored). At most 5 results come back.
		String query = "SELECT DISTINCT en_word FROM " + TABLE_NAME
				+ " WHERE en_word LIKE ?" + " ORDER BY en_word" + " LIMIT 5";
		SQLiteDatabase db = this.initializer.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { key });
		cursor.moveToFirst();
		ArrayList<String> engSuggestions = new ArrayList<String>();

		while (!cursor.isAfterLast()) {
			engSuggestions.add(cursor.getString(0));
			cursor.moveToNext();
		}
		cursor.close();

		return engSuggestions;
	}

	public ArrayList<AdapterBean> getEnglishWordsAllDefinitions(String key) {
		String query = "SELECT DISTINCT en_word FROM " + TABLE_NAME
				+ " WHERE en_word LIKE ?" + " ORDER BY en_word" + " LIMIT 5";
		SQLiteDatabase db = this.initializer.getWritableDatabase();
		// Unlike getEnglishWordSuggestions, this appends %. Each of up to 5 distinct words then
		// costs a separate getDefinitionByEnglish query.
		Cursor cursor = db.rawQuery(query, new String[] { key + "%" });
		Log.v("Like Size", cursor.getCount() + "");
		cursor.moveToFirst();
		ArrayList<AdapterBean> engSuggestions = new ArrayList<AdapterBean>();

		while (!cursor.isAfterLast()) {
			AdapterBean definition = this.getDefinitionByEnglish(cursor
					.getString(0));
			engSuggestions.add(definition);
			Log.v("EnglishKoreanDataSource", cursor.getString(0));
			cursor.moveToNext();
		}
		cursor.close();

		return engSuggestions;
	}

	public ArrayList<AdapterBean> getAllDefinitionByEnglish(String key) {
		Log.v("getAllDefinitionByEnglish", "Start");
		// prev holds the English word of the group being collected; the first row sets it.
		String prev = "#";
		// The WHERE on k.en_word drops rows that have no Korean match, so only words present in
		// both tables come back. GROUP BY over all three columns merges identical triples. LIMIT
		// 100 counts rows, not words, so the last word's meanings can be cut short.
		String query = "SELECT s.en_word,k.kor_word,s.sin_word" + " FROM en_sin_words"
				+ " s" + " left outer join " + EnglishKoreanDataSource.TABLE_NAME
				+ " k on k.en_word = s.en_word" + " WHERE k.en_word LIKE ?"
				+ " GROUP BY s.en_word,k.kor_word,s.sin_word" + " LIMIT 100";
		SQLiteDatabase db = this.initializer.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { key + "%" });

		ArrayList<AdapterBean> engSuggestions = new ArrayList<AdapterBean>();
		String englishWord;
		ArrayList<String> koreanWords = new ArrayList<String>();
		ArrayList<String> sinhalaWords = new ArrayList<String>();

		Log.v("getAllDefinitionByEnglish", cursor.getCount() + "");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			englishWord = cursor.getString(0);
			String kor = cursor.getString(1);
			String sin = cursor.getString(2);

			// Rows for the same English word, compared case-insensitively, are collected until the
			// word changes. Then the collected group is stored under prev, and the current row
			// starts the next group. The last group is stored after the loop.
			if (prev.equalsIgnoreCase(englishWord) || cursor.isFirst()) {

				prev = englishWord;
				koreanWords.add(kor);
				sinhalaWords.add(sin);
			} else {
				// Copying into new lists before the clear() calls below keeps the stored bean from
				// being emptied.
				List<String> sinListWithoutDups = new ArrayList<String>(
						new LinkedHashSet<String>(sinhalaWords));

				List<String> korListWithoutDups = new ArrayList<String>(
						new LinkedHashSet<String>(koreanWords));

				AdapterBean definition = new AdapterBean(prev,
						(ArrayList<String>) sinListWithoutDups,
						(ArrayList<String>) korListWithoutDups);

				engSuggestions.add(definition);
				koreanWords.clear();
				sinhalaWords.clear();
				prev = englishWord;
				koreanWords.add(kor);
				sinhalaWords.add(sin);
			}

			cursor.moveToNext();
		}
		// Without this check, an empty result would add an entry under the starting value "#".
		if (cursor.getCount() > 0) {
			engSuggestions.add(new AdapterBean(prev,
					new ArrayList<String>(new LinkedHashSet<String>(sinhalaWords)),
					new ArrayList<String>(new LinkedHashSet<String>(koreanWords))));
		}
		
		cursor.close();
		Log.v("getAllDefinitionByEnglish", "End" + engSuggestions.size());
		return engSuggestions;
	}

}
