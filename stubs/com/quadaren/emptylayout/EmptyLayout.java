/*
 * Stand-in for the EmptyLayout library, which no registry serves: only the members that this app
 * calls. It shows a message in place of the list while the list is empty, either a loading
 * message or the empty message.
 */
package com.quadaren.emptylayout;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

public class EmptyLayout {
	private final TextView messageView;
	private String emptyMessage = "No words found";
	private String loadingMessage = "Loading...";

	/**
	 * Puts the message view beside the list in the list's parent and makes it the list's empty
	 * view, so it is shown while the list's adapter is empty.
	 */
	public EmptyLayout(Context context, ListView listView) {
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		ViewGroup parent = (ViewGroup) listView.getParent();
		parent.addView(messageView, parent.indexOfChild(listView) + 1, listView.getLayoutParams());
		listView.setEmptyView(messageView);
	}

	public void setEmptyMessage(String emptyMessage) {
		this.emptyMessage = emptyMessage;
	}

	public void showEmpty() {
		messageView.setText(emptyMessage);
	}

	public void showLoading() {
		messageView.setText(loadingMessage);
	}
}
