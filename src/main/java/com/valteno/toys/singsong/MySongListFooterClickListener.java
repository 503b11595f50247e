package com.valteno.toys.singsong;

import android.view.View;

/**
 * The footer loads the next page of my songs.
 */
final class MySongListFooterClickListener implements View.OnClickListener {
	final MySongListActivity activity;

	MySongListFooterClickListener(MySongListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// false appends the next page rather than restarting, for the same userId the refresh
		// uses.
		activity.loadSongs(false, activity.userId, null);
	}
}
