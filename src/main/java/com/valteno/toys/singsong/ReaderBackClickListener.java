/*
 * Back button of WebViewReader. A click finishes the activity held since construction. It does not
 * step back through the page history.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the reader when clicked.
 */
final class ReaderBackClickListener implements OnClickListener {
	final WebViewReader activity;

	ReaderBackClickListener(WebViewReader activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
