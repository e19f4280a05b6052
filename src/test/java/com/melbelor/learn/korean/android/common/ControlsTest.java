/*
 * Checks two views on a bare activity. A SpeakKoreanButton's text-to-speech engine follows the
 * button as it is attached to a window and removed from it. MyProgress's window must hold a
 * progress bar somewhere in its view tree.
 */
package com.melbelor.learn.korean.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melbelor.learn.korean.android.MyProgress;
import com.melbelor.learn.korean.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

	/**
	 * JUnit makes a new test instance for each test, so each test gets an activity of its own.
	 */
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void speakKoreanButtonStartsItsEngine() {
		SpeakKoreanButton button = new SpeakKoreanButton(activity, "개");

		// The button listens for its own engine's initialisation.
		assertSame(button, shadowOf(button.textToSpeech).getOnInitListener());
		assertEquals(R.drawable.custom_details_button,
				shadowOf(button.getBackground()).getCreatedFromResId());

		// the engine is shut down when the button leaves its window, and a new one starts when it
		// comes back
		TextToSpeech engine = button.textToSpeech;
		activity.setContentView(button);
		// Idling the main looper lets the attach to the window take effect before the button is
		// removed again.
		shadowOf(Looper.getMainLooper()).idle();
		((ViewGroup) button.getParent()).removeView(button);
		assertTrue(shadowOf(engine).isShutdown());
		activity.setContentView(button);
		shadowOf(Looper.getMainLooper()).idle();
		// The field now holds a new engine, started when the button was attached again; the old
		// engine stays shut down.
		assertFalse(shadowOf(button.textToSpeech).isShutdown());
	}

	@Test
	public void myProgressShowsAProgressBar() {
		MyProgress progress = new MyProgress(activity);

		assertNotNull(find(progress.getWindow().getDecorView(), ProgressBar.class));
	}

	/**
	 * Searches the view tree depth first, the view itself included, and returns the first view of
	 * the type, or null when there is none.
	 */
	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
