/*
 * Click listener that asks MyFollowerListActivity to fetch the page after the current one.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * The footer loads the next page.
 */
final class FollowerListFooterClickListener implements View.OnClickListener {
	final MyFollowerListActivity activity;

	FollowerListFooterClickListener(MyFollowerListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// false means "more": rows are appended, e.g. startPage 2 requests page 3.
		activity.showLoadingAndLoad(false, activity.startPage + 1);
	}
}
