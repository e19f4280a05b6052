package com.melbelor.learn.korean.android.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.melbelor.learn.korean.android.R;
import com.melbelor.learn.korean.android.common.LanConverterEngine;
import com.melbelor.learn.korean.android.common.Typefaces;
import com.melbelor.learn.korean.android.database.DatabaseInitializer;
import com.melbelor.learn.korean.android.database.EnglishKoreanDataSource;
import com.melbelor.learn.korean.android.model.AdapterBean;

/**
 * Implementation of App Widget functionality.
 */
public class DicitionaySugestions extends AppWidgetProvider {

	/**
	 * Kept static so the inflater outlives a single provider instance and is made only once.
	 */
	private static LayoutInflater mLayoutInflater;
	private EnglishKoreanDataSource dictionaryDB;
	private AdapterBean definitionByEnglish;


	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// There may be multiple widgets active, so update all of them
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
		}
	}

	@Override
	public void onEnabled(Context context) {
		// Enter relevant functionality for when the first widget is created
		DatabaseInitializer dbInit = new DatabaseInitializer(context);
		dictionaryDB = new EnglishKoreanDataSource(dbInit);
	}

	@Override
	public void onDisabled(Context context) {
		// Enter relevant functionality for when the last widget is disabled
	}

	void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
			int appWidgetId) {
		// Construct the RemoteViews object
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.dicitionay_sugestions);

		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(context);
		}
		// The row is inflated off screen with no parent, because RemoteViews cannot hold arbitrary
		// child views; it is then drawn to a bitmap.
		LinearLayout view  =
				(LinearLayout) mLayoutInflater.inflate(R.layout.list_item_view, null);

		// each broadcast may arrive on a fresh provider instance
		if (dictionaryDB == null) {
			dictionaryDB = new EnglishKoreanDataSource(new DatabaseInitializer(context));
		}
		// Every widget always shows the same fixed lookup word, "dog".
		definitionByEnglish = dictionaryDB.getDefinitionByEnglish("dog");
		createView(context, view, definitionByEnglish);

		// The drawing cache stays empty unless the row has been measured and laid out, and the
		// cache is enabled and built; the bitmap is read from it straight after.
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(unspecified, unspecified);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bm = view.getDrawingCache();
		views.setBitmap(R.id.widget_bitmap, "setImageBitmap", bm);

		// Instruct the widget manager to update the widget
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}


	public static void createView(Context context, View view, AdapterBean word){
		TextView english = (TextView) view.findViewById(R.id.textViewTitleWord);
		english.setTypeface(Typefaces.get(context, "fonts/dlmanel.ttf"));
		// The title here goes through the converter and the special font, unlike in the list row,
		// where the definitions get them instead.
		String value = LanConverterEngine.convertToView(word.getLabel());
		english.setText(value);
		english.setTextSize(25);

		LinearLayout sinhala_words = (LinearLayout) view.findViewById(R.id.sinhalaPane);  
		sinhala_words.removeAllViews(); //important
		
		for (String definition : word.getSinhala()) {
			TextView notesTV = new TextView(context);
			notesTV.setTextSize(20);
			notesTV.setText(definition);

			sinhala_words.addView(notesTV);
		}

		LinearLayout korea = (LinearLayout) view.findViewById(R.id.koreanPane);  
		korea.removeAllViews(); //important
		for (String definition : word.getKorean()) {
			TextView notesTV = new TextView(context);
			notesTV.setText(definition);
			notesTV.setTextSize(20);

			korea.addView(notesTV);
		}
	}
	

}
