package com.melbelor.learn.korean.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class Tasks {

	/**
	 * Starts the app as its users do and lets the database import finish; returns the splash
	 * screen.
	 */
	public static SplashScreenActivity startApp() throws Exception {
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		finish();
		return splash;
	}

	/**
	 * Lets the AsyncTasks started so far finish: their background work runs on a real thread,
	 * their results are posted to the main looper.
	 */
	public static void finish() throws Exception {
		FutureTask<Void> marker = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(marker);
		marker.get(30, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
