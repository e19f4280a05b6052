/*
 * Progress dialog whose content view is replaced by the progress_view layout when it is built.
 */
package com.melbelor.learn.korean.android;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgress extends ProgressDialog {

	public MyProgress(Context context) {
		super(context);
		setContentView(R.layout.progress_view);
	}

}
