/*
 * Checks that the widget draws its word list into a bitmap shown in an ImageView, and that the
 * bitmap grows as words are added. One widget is created before the words exist and another after,
 * and the heights of their bitmaps are compared.
 */
package com.melbelor.learn.korean.android.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.melbelor.learn.korean.android.R;
import com.melbelor.learn.korean.android.Tasks;
import com.melbelor.learn.korean.android.database.EnglishKoreanDataSource;
import com.melbelor.learn.korean.android.database.EnglishSinhalaDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class DicitionaySugestionsTest {

	@Test
	public void updateDrawsDogWithItsWordsIntoTheWidget() throws Exception {
		// The widget reads the imported database, so the import has to finish first.
		Tasks.startApp();
		Context context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		Bitmap withoutWords = bitmap(widgets,
				widgets.createWidget(DicitionaySugestions.class, R.layout.dicitionay_sugestions));

		// These data sources are built from a context rather than from a DatabaseInitializer; the
		// words they add are drawn by the widget created next.
		new EnglishSinhalaDataSource(context).addWord("dog", "බල්ලා");
		new EnglishKoreanDataSource(context).addWord("dog", "개");
		Bitmap withWords = bitmap(widgets,
				widgets.createWidget(DicitionaySugestions.class, R.layout.dicitionay_sugestions));

		// the row grows by a line for dog's Sinhala word and one for its Korean word
		assertTrue(withWords.getHeight() > withoutWords.getHeight());
	}

	/**
	 * Gets the bitmap that the widget's update set on widget_bitmap; the cast assumes that the
	 * drawable is a BitmapDrawable.
	 */
	private static Bitmap bitmap(ShadowAppWidgetManager widgets, int id) {
		ImageView image = (ImageView) widgets.getViewFor(id).findViewById(R.id.widget_bitmap);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}
}
