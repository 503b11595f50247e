package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

/**
 * Pulling the list down reloads page 1 of my favourites.
 */
final class MyFavSongRefreshListener implements Callback {
	final MyFavSongListActivity activity;

	MyFavSongRefreshListener(MyFavSongListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		// true asks for a fresh first page for listUserId instead of appending the next one.
		activity.loadSongs(true, activity.listUserId, null);
	}
}
