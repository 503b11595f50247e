package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

/**
 * Pulling the list down reloads page 1 of my songs.
 */
final class MySongListRefreshListener implements Callback {
	final MySongListActivity activity;

	MySongListRefreshListener(MySongListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		// true restarts from page 1 for userId, the same user the footer pages through.
		activity.loadSongs(true, activity.userId, null);
	}
}
