/*
 * Checks what the app's launch leaves behind: which activity the splash screen starts next, the
 * rows imported into both dictionary tables, and the result of a database backup run as a
 * FillDataBase task.
 */
package com.melbelor.learn.korean.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melbelor.learn.korean.android.common.FillDataBase;
import com.melbelor.learn.korean.android.database.DatabaseInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Test
	public void startCreatesTheDatabaseAndOpensSearch() throws Exception {
		SplashScreenActivity splash = Tasks.startApp();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		SQLiteDatabase db = new DatabaseInitializer(splash).getReadableDatabase();
		// Dog and Daughter together have 8 Sinhala rows and 4 Korean rows, one row for each word
		// pair.
		assertEquals(8, count(db, "SELECT * FROM en_sin_words WHERE en_word IN ('Dog', 'Daughter')"));
		assertEquals(4, count(db, "SELECT * FROM en_ko_words WHERE en_word IN ('Dog', 'Daughter')"));
	}

	@Test
	public void aFailedBackupIsNotReportedAsSuccess() throws Exception {
		SplashScreenActivity splash = Tasks.startApp();
		// the host has no database under the device's data folder, so there is nothing to back up
		FillDataBase fill = new FillDataBase(splash);
		// The task reports its outcome as its result, and Tasks.finish lets it run, so get returns
		// at once.
		fill.execute();
		Tasks.finish();

		assertFalse(fill.get());
	}

	/**
	 * Counts the rows a query returns, and closes the cursor even when getCount throws.
	 */
	private static int count(SQLiteDatabase db, String sql) {
		Cursor cursor = db.rawQuery(sql, null);
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}
}
