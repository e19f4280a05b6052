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

/**
 * Supports operations on the word database.
 */
public class EnglishSinhalaDataSource {
    public static final String TABLE_NAME = "en_sin_words";
    public static final String ID = "_id";
    public static final String ENGLISH = "en_word";
    public static final String SINHALA = "sin_word";
    public static final String USER = "user_created";
    public static final String STATUS = "status";
    
    /**
     * Stored in the user column for rows added through addWord.
     */
    public static final String USER_CREATED = "u";
    /**
     * Stored in the status column for bookmarked rows. A cleared bookmark holds an empty string,
     * not null.
     */
    public static final String BOOKMARKED = "b"; 
    private static final String KOREANLK = "koreanlk";
    
    DatabaseInitializer initializer;
    
    /**
     * Constructor.
     */
    public EnglishSinhalaDataSource(DatabaseInitializer initializer) {
    	this.initializer = initializer;
    }
    
    public EnglishSinhalaDataSource(Context ctx) {
    	initializer = new DatabaseInitializer(ctx);
    }
    
    
    /**
     * Adds a user created word pair.
     * 
     * @param engWord
     *            the English word to add.
     * @param sinhalaWord
     *            the Sinhala word to add.
     */
    public void addWord(String engWord, String sinhalaWord) {
    	SQLiteDatabase db = initializer.getWritableDatabase();
    	// Only the user flag is written as a literal. Both words are bound as parameters, so
    	// quotes in them need no escaping.
    	String sql = 
    			"INSERT INTO " + TABLE_NAME + " (" + ENGLISH + ", " + 
    			    SINHALA + ", " + USER + 
    			    ") " + "VALUES (?, ?, " + 
    			    "'" + USER_CREATED + "') ";
    	db.execSQL(sql, new Object[]{engWord, sinhalaWord});
    }
    
    /**
     * Retrieves words with the specified word stem.
     * 
     * @param word
     *            the start of the English word
     * @return the words starting with the specified word stem, or null on a
     *         database error.
     */
    public List<Bean> getWords(String word) {
    	List<Bean> words = null;
    	Cursor cursor = null;
    	// An empty stem returns an empty list without querying. A null stem throws here.
    	if (!word.equals("")) {
    		String sql = "SELECT * FROM " + TABLE_NAME + 
    						" WHERE " + ENGLISH + " LIKE ? " +
    						" ORDER BY " + ENGLISH + " LIMIT 100" ;
    		SQLiteDatabase db = initializer.getReadableDatabase();
    		try {
    			// Appending "%" makes this a prefix match. A '%' or '_' inside the stem also acts
    			// as a wildcard.
    			cursor = db.rawQuery(sql,
    					new String[]{word + "%"});
    			words = new ArrayList<Bean>();
    			while(cursor.moveToNext()) {
    				// Columns are read by position, so this relies on the table order _id,
    				// English, Sinhala, status.
    				int _id = cursor.getInt(0);
    				String engWord = cursor.getString(1);
    				String sinhalaWord = cursor.getString(2);
    				String stat = cursor.getString(3);
    				words.add(new Bean(_id, engWord, sinhalaWord, stat));
    			}

    		} catch (SQLiteException e) {
    			e.printStackTrace(); // log exception
    			// Null tells callers that the database failed, while an empty list means nothing
    			// matched.
    			words = null;

    		} finally {
    			if (cursor != null) {
    				// close cursor
    				cursor.close();
    			}
    		}
    	} else {
    		words = new ArrayList<Bean>();
    	}
		return words;
    	
    }
    
    /**
     * Retrieves the Sinhala words for the specified English word.
     * 
     * @param engWord
     *            the English word to match exactly
     * @return the Sinhala words, or null on a database error.
     */
    public List<String> getSinhalaWords(String engWord) {
    	List<String> words = null;
    	Cursor cursor = null;
    	if (!engWord.equals("")) {
    		String sql = "SELECT * FROM " + TABLE_NAME + 
    						" WHERE " + ENGLISH + " = ? " +
    						" ORDER BY " + ENGLISH;
    		SQLiteDatabase db = initializer.getReadableDatabase();
    		try {
    			cursor = db.rawQuery(sql,
    					new String[]{engWord});
    			// On an empty cursor, isAfterLast is already true after moveToFirst, so the loop
    			// body never runs.
    			cursor.moveToFirst();
    			words = new ArrayList<String>();
    			while(!cursor.isAfterLast()) {
    				String sinhalaWord = cursor.getString(2);
    				words.add(sinhalaWord);
    				cursor.moveToNext();
    			}

    		} catch (SQLiteException e) {
    			e.printStackTrace(); // log exception
    			words = null;

    		} finally {
    			if (cursor != null) {
    				// close cursor
    				cursor.close();
    			}
    		}
    	} else {
    		words = new ArrayList<String>();
    	}
		return words;
    	
    }
    
    /**
     * Retrieves the meanings of the Sinhala words with the specified word stem.
     * 
     * @param sinWord
     *            the start of the Sinhala word
     * @return the meanings of the matching words, or null on a database error.
     */
    public List<AdapterBean> getWordMeanings(String sinWord) {
    	List<AdapterBean> words = null;
    	Cursor cursor = null;
    	if (!sinWord.equals("")) {
    		// DISTINCT gives each Sinhala word one entry, and at most 100 are returned before each
    		// is expanded below.
    		String sql = "SELECT DISTINCT " + SINHALA + " FROM " + TABLE_NAME + 
    						" WHERE " + SINHALA + " LIKE ? " +
    						" ORDER BY " + SINHALA + " LIMIT 100" ;
    		SQLiteDatabase db = initializer.getReadableDatabase();
    		try {
    			cursor = db.rawQuery(sql,
    					new String[]{sinWord + "%"});
    			words = new ArrayList<AdapterBean>();
    			cursor.moveToFirst();
    			while(!cursor.isAfterLast()) {
    				String sinw = cursor.getString(0);
    				// This runs a second exact-match query for every Sinhala word on the result
    				// page.
    				ArrayList<String> eng = getEnglishWords(sinw);
    				ArrayList<String> kor = new ArrayList<String>();
    				EnglishKoreanDataSource ekd = new EnglishKoreanDataSource(initializer);
    				for (String engw : eng) {
    					kor.addAll(ekd.getKoreanWords(engw));
    				}
    				
    				words.add(new AdapterBean(sinw, eng, kor));
    				cursor.moveToNext();
    			}

    		} catch (SQLiteException e) {
    			e.printStackTrace(); // log exception
    			words = null;

    		} finally {
    			if (cursor != null) {
    				// close cursor
    				cursor.close();
    			}
    		}
    	} else {
    		words = new ArrayList<AdapterBean>();
    	}
		return words;
    }

	/**
     * Retrieves the English words for the specified Sinhala word.
     * 
     * @param sinWord
     *            the Sinhala word to match exactly
     * @return the English words, or null on a database error.
     */
    private ArrayList<String> getEnglishWords(String sinWord) {
    	ArrayList<String> words = null;
    	Cursor cursor = null;
    	if (!sinWord.equals("")) {
    		String sql = "SELECT * FROM " + TABLE_NAME + 
    						" WHERE " + SINHALA + " = ? " +
    						" ORDER BY " + SINHALA;
    		SQLiteDatabase db = initializer.getReadableDatabase();
    		try {
    			cursor = db.rawQuery(sql,
    					new String[]{sinWord});
    			cursor.moveToFirst();
    			words = new ArrayList<String>();
    			while(!cursor.isAfterLast()) {
    				String engWord = cursor.getString(1);
    				words.add(engWord);
    				cursor.moveToNext();
    			}

    		} catch (SQLiteException e) {
    			e.printStackTrace(); // log exception
    			words = null;

    		} finally {
    			if (cursor != null) {
    				// close cursor
    				cursor.close();
    			}
    		}
    	} else {
    		words = new ArrayList<String>();
    	}
		return words;
    	
    }

    /**
     * Returns all bookmarked words.
     * 
     * @return all bookmarked words.
     */
    public List<Bean> getBookmarkedWords() {
    	SQLiteDatabase db = initializer.getReadableDatabase();
    	List<Bean> wordList = null;
    	// The status value is a constant, so no user text enters this query.
    	String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + STATUS + " = '" +
    			BOOKMARKED + "'";
    	Cursor cursor = db.rawQuery(query, null);
    	wordList = new ArrayList<Bean>();
    	while(cursor.moveToNext()) {
			int _id = cursor.getInt(0);
			String engWord = cursor.getString(1);
			String sinhalaWord = cursor.getString(2);
			String stat = cursor.getString(3);
			wordList.add(new Bean(_id, engWord, sinhalaWord, stat));
		}
    	cursor.close();
    	// The database is closed here, unlike in the search methods above.
    	db.close();
		return wordList;
	}
    
    /**
     * @param id the id of the word to bookmark
     */
    public void bookmark(int id) {
    	SQLiteDatabase db = initializer.getWritableDatabase();
    	String sql = "UPDATE " + TABLE_NAME + " SET " + STATUS + " = '" + BOOKMARKED + "' " +
    					" WHERE " + ID + " = " + id; 
    	db.execSQL(sql);
    	db.close();
    }
    /**
     * @param id the id of the word whose bookmark is removed
     */
    public void deleteBookmark(int id) {
    	SQLiteDatabase db = initializer.getWritableDatabase();
    	// Clearing sets an empty string, which no longer matches the bookmarked value.
    	String sql = "UPDATE " + TABLE_NAME + " SET " + STATUS + " = '' " +
    					" WHERE " + ID + " = " + id; 
    	db.execSQL(sql);
    	db.close();
    }

	/**
	 *  get english word and korean word definitions
	 * @param sinWord the Sinhala word
	 * @return the English and Korean words for the Sinhala word
	 */
    public AdapterBean getDefinitionBySinhala(String sinWord){
    	
    	// The WHERE condition is on the en_sin_words alias, so only Korean rows whose English word
    	// has this Sinhala translation are returned.
    	String queryJoin = "SELECT s.en_word,k.kor_word FROM " +
    			"en_ko_words" + " k left outer join " +
    			EnglishSinhalaDataSource.TABLE_NAME + " s" +
    			" on k." + "en_word" +
    			" = s." + EnglishSinhalaDataSource.ENGLISH +
    	        " WHERE s." + EnglishSinhalaDataSource.SINHALA + "=?";
    	
    	SQLiteDatabase db = initializer.getWritableDatabase();
    	Cursor cursor = db.rawQuery(queryJoin, new String[]{sinWord});
    	
    	cursor.moveToFirst();
    	ArrayList<String> en =  new ArrayList<String>();
		ArrayList<String> ko =  new ArrayList<String>();
    	while(!cursor.isAfterLast()) {
    		en.add(cursor.getString(0));
    		ko.add(cursor.getString(1));
    		
			cursor.moveToNext();
		}
    	cursor.close();
    	// LinkedHashSet drops duplicates but keeps first-seen order. For example, English
    	// ["go","go","walk"] becomes ["go","walk"]. The English list goes into the bean's sinhala
    	// slot.
    	AdapterBean ab = new AdapterBean(sinWord, new ArrayList<String>(
				new LinkedHashSet<String>(en)), new ArrayList<String>(
				new LinkedHashSet<String>(ko)));
    	return ab;
    }

    /**
     * get the definitions of up to five Sinhala words starting with sw
     * @param sw the start of the Sinhala word
     * @return the definitions of the matching words
     */
    public ArrayList<AdapterBean> getSinWordSuggestions(String sw) {
    	String query = "SELECT DISTINCT "
			+ EnglishSinhalaDataSource.SINHALA + 
			" FROM " + TABLE_NAME+
			" WHERE " + EnglishSinhalaDataSource.SINHALA + 
			" LIKE ? " +
			" ORDER BY " + EnglishSinhalaDataSource.SINHALA +
			" LIMIT 5";
    	SQLiteDatabase db = initializer.getWritableDatabase();
    	
		// At most five suggestions are returned, and each one runs its own join query through
		// getDefinitionBySinhala.
		Cursor cursor = db.rawQuery(query,new String[]{sw + "%"});
		
		Log.v("EnglishSinhalaDataSource", cursor.getCount()+"");
		cursor.moveToFirst();
		ArrayList<AdapterBean> abs = new ArrayList<AdapterBean>();
		while(!cursor.isAfterLast()) {
			abs.add(this.getDefinitionBySinhala(cursor.getString(0)));
			Log.v("EnglishSinhalaDataSource",cursor.getString(0));
			cursor.moveToNext();
		}
		cursor.close();
		
    	return abs;
    }
    /**
     * Get the definitions of all words whose sinhala part starts with sw,
     * grouped by the sinhala word
     * @param sw the start of the Sinhala word
     * @return the grouped definitions
     */
	public ArrayList<AdapterBean> getAllDefinitionBySinhala(String sw) {
		Log.v("getAllDefinitionBySinhala", "Start");
		// Grouping by Sinhala, English and Korean collapses identical join rows. The loop below
		// then merges consecutive rows that share a Sinhala word into one bean.
		String queryJoin = "SELECT s." + SINHALA + ",k." + 
				"kor_word" + ",s." + ENGLISH + " FROM " +
    			"en_ko_words" + " k left outer join " +
    			EnglishSinhalaDataSource.TABLE_NAME + " s" +
    			" on k." + "en_word" +
    			" = s." + EnglishSinhalaDataSource.ENGLISH +
    	        " WHERE s." + EnglishSinhalaDataSource.SINHALA + " LIKE ? " +
    	        " GROUP BY s." + SINHALA + ",s." +  ENGLISH + ",k." + 
				"kor_word" + 
				" LIMIT 100";
    	SQLiteDatabase db = initializer.getWritableDatabase();
    	
		Cursor cursor = db.rawQuery(queryJoin,new String[]{sw + "%"});
		ArrayList<AdapterBean> sinSuggestions = new ArrayList<AdapterBean>();
    	
    	// Placeholder label before any row has been read. The first row never emits it, because of
    	// the cursor.isFirst() check.
    	String old_sin = "#";
    	ArrayList<String> en =  new ArrayList<String>(), ko =  new ArrayList<String>();
    	Log.v("getAllDefinitionBySinhala", cursor.getCount()+"");
    	cursor.moveToFirst();
    	while(!cursor.isAfterLast()) {
    		String str_sin = cursor.getString(0);
    		String str_ko = cursor.getString(1);
    		String str_en = cursor.getString(2);
    	    	// A bean is emitted when the Sinhala word changes (case-insensitively) after the
    	    	// first row. The emitted bean carries the previous label and the lists collected so
    	    	// far; the last group is emitted after the loop.
    	    	if (!(old_sin.equalsIgnoreCase(str_sin) || cursor.isFirst())) {//not equals
				sinSuggestions.add(new AdapterBean(old_sin, new ArrayList<String>(
						new LinkedHashSet<String>(en)),
						new ArrayList<String>(new LinkedHashSet<String>(ko))));
    			// The lists are cleared only after the bean has taken its own deduplicated copies,
    			// so earlier beans keep their contents.
    			en.clear();
    			ko.clear();
    			old_sin = str_sin;
    			// The current row starts the next group.
    			en.add(str_en);
        		ko.add(str_ko);
    		}else {//equals
    			// Same word as the previous row, so its English and Korean values join the current
    			// group.
    			old_sin = str_sin;
    			en.add(str_en);
        		ko.add(str_ko);
    		}
    		
			cursor.moveToNext();
		}
    	if (cursor.getCount() > 0) {
    		sinSuggestions.add(new AdapterBean(old_sin, new ArrayList<String>(new LinkedHashSet<String>(en)),
    				new ArrayList<String>(new LinkedHashSet<String>(ko))));
    	}
    	cursor.close();
    	Log.v("getAllDefinitionBySinhala", "End" + sinSuggestions.size());
    	return sinSuggestions;
	}

	
}
