/*
 * Background task that fills the dictionary tables from encrypted CSV assets. onPreExecute shows a
 * spinner dialog and calls the listener's start(). doInBackground imports the English–Korean file,
 * then the English–Sinhala file, each in its own transaction, then runs FileAES.backupDB() and
 * calls the listener's done(). Progress messages travel through publishProgress to the dialog, and
 * onPostExecute dismisses it. The result is false when an import or the backup failed.
 */
package com.melbelor.learn.korean.android.common;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.melbelor.learn.korean.android.database.DatabaseInitializer;
import com.melbelor.learn.korean.android.database.FileAES;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;

import javax.crypto.NoSuchPaddingException;

public class FillDataBase extends AsyncTask<Void, String, Boolean> {

	private static final String KOREANLK = "koreanlk";
	private static final String TAG = FillDataBase.class.getName();
	private Context context;
	private ProgressDialog dialog;
	/**
	 * Optional; it is null with the one-argument constructor, in which case neither start() nor
	 * done() is called.
	 */
	private FinshStartliListner listner;

	public FillDataBase(Context context) {
		this.context = context;
	}

	public FillDataBase(Context context,
			FinshStartliListner finshStartliListner) {
		this.listner = finshStartliListner;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {

		dialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setTitle("Database initialization, This will take approximately 2  miniutes, Please wait...");
		dialog.setMessage("English Words Inserting..");
		dialog.show();
		// Like onPreExecute itself, start() runs on the UI thread before doInBackground begins.
		if (listner != null) {
			listner.start();
		}

		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {

		DatabaseInitializer dbinit = new DatabaseInitializer(context);
		SQLiteDatabase db1 = dbinit.getWritableDatabase();
		boolean result = true;
		try {

			// Locking is switched off for the bulk inserts and switched back on only after both
			// imports and the backup have returned.
			db1.setLockingEnabled(false);

			publishProgress("Korean Words Inserting...");
			insertKoreanWords(db1);
			publishProgress("English Words Inserting...");
			insertEnglishWords(db1);

			FileAES.backupDB();

			db1.setLockingEnabled(true);

		} catch (Exception e) {
			Log.e(TAG, "Database initialization failed", e);
			result = false;
		} finally {
			db1.close();
		}
		if (result) {
			publishProgress("Database Create Successfully..");
		}
		// done() is called on the background thread, before onPostExecute dismisses the dialog,
		// whether or not the imports succeeded.
		if (listner != null) {
			listner.done();
		}
		return result;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		if (dialog != null) {
			dialog.setMessage(values[0]);

		}
		super.onProgressUpdate(values);

	}

	@Override
	protected void onPostExecute(Boolean result) {

		if (dialog != null) {
			dialog.dismiss();
		}
		super.onPostExecute(result);

	}

	/**
	 * Reads the decrypted en_ko file as UTF-8, one row per line, split on ';'. Only rows with
	 * exactly three fields are inserted, and field 0 is dropped: "x;a;b" on the first line gives
	 * _id 0, en_word a, kor_word b.
	 */
	private void insertKoreanWords(SQLiteDatabase db) throws IOException {
		InputStream inputStream = null;

		DatabaseInitializer dbinit = new DatabaseInitializer(context);
		SQLiteDatabase db1 = dbinit.getWritableDatabase();
		try {
			inputStream = context.getAssets().open(
					"en_ko_words_en_file.csv");

			inputStream = FileAES.decrypt(inputStream);

		} catch (InvalidKeyException e) {
			throw new IOException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		} catch (NoSuchPaddingException e) {
			throw new IOException(e);
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream, Charset.forName("UTF-8")));

		String line;
		StringBuffer word = new StringBuffer();
		int count = 0;
		try {

			db1.beginTransaction();

			while ((line = reader.readLine()) != null) {
				String[] array = line.split(";");
				if (array.length == 3) {
					ContentValues values = new ContentValues();
					values.put("_id", count);
					values.put("en_word", array[1]);
					values.put("kor_word", array[2]);

					db1.insert("en_ko_words", null, values);
				}

				// count advances on every line, including skipped ones, so _id equals the
				// zero-based line number and has gaps where rows were skipped.
				count++;
			}
			// Any exception inside the loop skips this call, so endTransaction rolls back the
			// whole file rather than leaving a partial table.
			db1.setTransactionSuccessful();
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			db1.endTransaction();
			db1.close();
			reader.close();
		}

	}

	/**
	 * Follows the same flow for the en_sin file, but splits fields with StringTokenizer on ','.
	 * The first token is dropped and the next two become en_word and sin_word, with _id taken as
	 * the string of a post-incremented counter starting at "0".
	 */
	private void insertEnglishWords(SQLiteDatabase db) throws IOException {
		InputStream inputStream = null;
		String columnValues = "_id,en_word,sin_word";
		DatabaseInitializer dbinit = new DatabaseInitializer(context);
		SQLiteDatabase db1 = dbinit.getWritableDatabase();
		try {
			inputStream = context.getAssets().open(
					"en_sin_words_en_file.csv");

			inputStream = FileAES.decrypt(inputStream);

		} catch (InvalidKeyException e) {
			throw new IOException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		} catch (NoSuchPaddingException e) {
			throw new IOException(e);
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream, Charset.forName("UTF-8")));
		String line;
		StringTokenizer st;
		int count = 0;
		try {
			db1.beginTransaction();
			while ((line = reader.readLine()) != null) {
				st = new StringTokenizer(line, ",");
				// StringTokenizer skips empty fields, so "1,,a,b" yields a and b. A line with
				// fewer than three non-empty fields throws NoSuchElementException, which rolls
				// back the whole import.
				st.nextToken();
				// words are bound as arguments so quotes in them do not break the statement
				db1.execSQL("INSERT INTO "
						+ "en_sin_words"
						+ " ("
						+ columnValues
						+ ") values(?,?,?)",
						new Object[] { String.valueOf(count++),
								st.nextToken(), st.nextToken() });
			}
			db1.setTransactionSuccessful();

		} catch (Exception e) {

			e.printStackTrace();
		} finally {

			db1.endTransaction();
			db1.close();
			reader.close();
		}
	}

}
