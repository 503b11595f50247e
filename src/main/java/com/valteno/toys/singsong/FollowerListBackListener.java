/*
 * Click listener that calls finish() on MyFollowerListActivity when its view is clicked.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * Closes the list.
 */
final class FollowerListBackListener implements View.OnClickListener {
	final MyFollowerListActivity activity;

	FollowerListBackListener(MyFollowerListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
