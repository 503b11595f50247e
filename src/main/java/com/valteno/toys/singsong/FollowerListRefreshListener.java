/*
 * Pull-to-refresh callback of the follower list; onComplete starts the reload.
 */
package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

/**
 * Pulling the list down reloads page 1.
 */
final class FollowerListRefreshListener implements Callback {
	final MyFollowerListActivity activity;

	FollowerListRefreshListener(MyFollowerListActivity activity) {
		this.activity = activity;
	}

	public final void onComplete() {
		// true makes the load handler clear items and set startPage to 1.
		activity.showLoadingAndLoad(true, 1);
	}
}
