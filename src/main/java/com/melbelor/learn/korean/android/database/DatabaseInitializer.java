/*
 * Creates and versions the SQLite file that holds the English–Sinhala and English–Korean word
 * tables. On first open, onCreate makes both tables and seeds each with a few sample pairs, each
 * set in its own transaction. It then starts a FillDataBase task with the stored context and
 * listener. An upgrade drops both tables and reruns onCreate, so every stored row is lost.
 * importWords is a separate bulk loader that reads INSERT values from an asset.
 */
package com.melbelor.learn.korean.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melbelor.learn.korean.android.common.FillDataBase;
import com.melbelor.learn.korean.android.common.FinshStartliListner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DatabaseInitializer extends SQLiteOpenHelper {
	private static final int DB_VERSION           = 1;
	private static final String DB_NAME = "dictionary.db";


	private static final String TAG = DatabaseInitializer.class.getName();

	private final Context context;
	/**
	 * Set only by the two-argument constructor; with the one-argument constructor it stays null,
	 * and onCreate passes that null on to FillDataBase.
	 */
	private FinshStartliListner listner;

	public DatabaseInitializer(Context context,FinshStartliListner listner) {
		// Raising DB_VERSION makes SQLiteOpenHelper call onUpgrade on an existing file, which
		// rebuilds both tables from scratch.
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
		this.listner = listner;
	}

	public DatabaseInitializer(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;

	}

	public void onCreate(SQLiteDatabase databse) {
		Log.d(TAG, "DatabaseCreated");

		databse.execSQL(
		"CREATE TABLE en_sin_words ( _id integer primary key autoincrement, en_word text not null,sin_word  text not null, status text, user_created text);");
		databse.execSQL(
		"CREATE TABLE en_ko_words ( _id integer primary key autoincrement, en_word text not null,kor_word  text not null, status text, user_created text);");
		// The seed rows go in before the background fill is started, so both tables already hold a
		// few words when the task begins.
		insertSinEnWords(databse);
		insertKorEnWords(databse);
		databse.setLockingEnabled(false);
		// fill the new tables in the background
		FillDataBase executer = new FillDataBase(this.context,this.listner);
		executer.execute();
		
	}



	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS en_ko_words");
		db.execSQL("DROP TABLE IF EXISTS en_sin_words");
		onCreate(db);
	}

	/**
	 * Reads an asset with the same name as the database, one line per INSERT. All the inserts
	 * share one transaction that is marked successful only after the last line is read; it is
	 * ended, and the asset closed, also when a line fails.
	 */
	public void importWords(SQLiteDatabase db) throws IOException {
		InputStream myInput = this.context.getAssets().open(DB_NAME);
		BufferedReader buffer = new BufferedReader(new InputStreamReader(
				myInput, "UTF-8"));
		// The column order here must match the order in which the five split fields are appended
		// below.
		String pre_query = "_id,en_word,sin_word,status,user_created";
		String pre_values = "INSERT INTO en_sin_words (" + pre_query
				+ ") values(";
		String post_value = ");";
		db.beginTransaction();
		try {
			while (true) {
				String nextLine = buffer.readLine();
				if (nextLine != null) {
					StringBuilder sb = new StringBuilder(pre_values);
					String[] str = nextLine.split(",");
					sb.append("'" + str[0] + "',");
					sb.append("'" + str[1] + "',");
					sb.append("'" + str[2] + "',");
					sb.append("'" + str[3] + "',");
					sb.append("'" + str[4] + "'");
					sb.append(post_value);
					db.execSQL(sb.toString());

				} else {
					break;
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			buffer.close();
		}

	}
	
	protected void insertSinEnWords(SQLiteDatabase database){

		List<SampleWord> words = new ArrayList<SampleWord>();

		words.add(new SampleWord("Dog","හනුව"));
		words.add(new SampleWord("Dog","කුක්කා"));
		words.add(new SampleWord("Dog","බල්ල"));
		words.add(new SampleWord("Dog","සුනඛයා"));

		words.add(new SampleWord("Daughter","දුව"));
		words.add(new SampleWord("Daughter","දුහිතෘ"));
		words.add(new SampleWord("Daughter","පුත්\u200dරී"));
		words.add(new SampleWord("Daughter","දූ"));

		
		// Only _id, en_word and the meaning column are filled; status and user_created stay null.
		String pre_query = "_id,en_word,sin_word"; 
		database.beginTransaction();
		// Ids are set explicitly from 0 in list order, so the eight sample rows get _id 0 to 7
		// instead of autoincrement values.
		int i=0;
		for (Iterator<SampleWord> iterator = words.iterator(); iterator.hasNext();) {
			SampleWord item = iterator.next();
			database.execSQL("INSERT INTO en_sin_words (" + pre_query + ") values(" + String.valueOf(i)+",'"+item.eng+"','"+item.mean+"')");
			i++;
		}
		
		// Marking the transaction successful before endTransaction commits all the sample inserts
		// together.
		database.setTransactionSuccessful();
		database.endTransaction();
	}
	
	protected void insertKorEnWords(SQLiteDatabase database){

		List<SampleWord> words = new ArrayList<SampleWord>();

		words.add(new SampleWord("Dog","개"));

		words.add(new SampleWord("Daughter","딸"));
		words.add(new SampleWord("Daughter","동성애의 남성"));
		words.add(new SampleWord("Daughter","여자"));

		
		String pre_query = "_id,en_word,kor_word"; 
		database.beginTransaction();
		// The four Korean sample rows get _id 0 to 3 in the same way. Korean ids are counted
		// separately, because this is another table.
		int i=0;
		for (Iterator<SampleWord> iterator = words.iterator(); iterator.hasNext();) {
			SampleWord item = iterator.next();
			database.execSQL("INSERT INTO "+ EnglishKoreanDataSource.TABLE_NAME + " (" + pre_query + ") values(" + String.valueOf(i)+",'"+item.eng+"','"+item.mean+"')");
			i++;
		}
		
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	
	/**
	 * Pairs an English word with one meaning. eng goes into en_word and mean goes into the table's
	 * second word column.
	 */
	class SampleWord{

		public SampleWord(String eng, String mean) {
			super();
			this.eng = eng;
			this.mean = mean;
		}
		public String eng;
		public String mean;
	}
}
