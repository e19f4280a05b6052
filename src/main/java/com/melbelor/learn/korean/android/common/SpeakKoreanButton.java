package com.melbelor.learn.korean.android.common;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Button;

import com.melbelor.learn.korean.android.R;

/**
 * A button built for one word. It starts its own text to speech engine, which reports back through
 * onInit.
 */
public class SpeakKoreanButton extends Button implements TextToSpeech.OnInitListener {
    // Activity context
    Context context;
    // Word to be pronounced
    String word;
    // Text to speech engine
    TextToSpeech textToSpeech;
    public SpeakKoreanButton(Context context, String text) {
        super(context);
        /* initialize text to speech */
        this.context = context;
        this.word = text;
        // The engine starts asynchronously. It cannot be used until onInit is called with a
        // success status, and it is shut down when the button leaves its window.
        this.textToSpeech = new TextToSpeech(context, this);
        this.setBackgroundResource(R.drawable.custom_details_button);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // a button that comes back to a window starts a new engine
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        textToSpeech.shutdown();
        textToSpeech = null;
        super.onDetachedFromWindow();
    }


    /**
     * Leaves the initialisation status unused, so language and readiness are not checked.
     */
    @Override
    public void onInit(int status) {
    }
}
