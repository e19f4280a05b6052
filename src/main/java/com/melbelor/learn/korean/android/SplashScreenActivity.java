/*
 * Splash screen that opens the database through DatabaseInitializer, passing itself as the
 * FinshStartliListner, and then moves to SearchActivity. If start() arrives before the flag check,
 * the splash drops its own timer and waits for done(). Otherwise it navigates after a fixed delay.
 */
package com.melbelor.learn.korean.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.melbelor.learn.korean.android.common.FinshStartliListner;
import com.melbelor.learn.korean.android.database.DatabaseInitializer;

/**
 * Dictionary db updation and insert details and start the app 
 *
 */
public class SplashScreenActivity extends Activity implements FinshStartliListner {

	private Handler handler;
	/**
	 * Delay in ms after the database check. Added to the 100 ms first post, SearchActivity opens
	 * about 1600 ms after onCreate when no initialization has started.
	 */
	private int SPLASH_DISPLAY_LENGTH = 1500;
	/**
	 * Cleared by start(). It is read once, in the posted runnable, to decide whether the timer or
	 * the listener calls done().
	 */
	private boolean noInitWorks = true;
	private static final String TAG = SplashScreenActivity.class.getName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		setContentView(R.layout.activity_splash_screen);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				DatabaseInitializer dbi = new DatabaseInitializer(
						SplashScreenActivity.this, SplashScreenActivity.this);
				// noInitWorks is read only after this call and close(), so start() suppresses the
				// timer only if it arrives before that point.
				dbi.getWritableDatabase();
				try {
					dbi.close();
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
				}
				if (noInitWorks) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							done();

						}
					}, SPLASH_DISPLAY_LENGTH);
				}

			}
		}, 100);
	}

	@Override
	public void done() {
		// Starts SearchActivity and then finishes the splash, so Back does not return to it. The
		// call comes from either the timer or the holder of this listener.
		Intent mainIntent = new Intent(SplashScreenActivity.this,
				SearchActivity.class);
		startActivity(mainIntent);
		finish();

	}

	@Override
	public void start() {
		noInitWorks = false;

	}
}
