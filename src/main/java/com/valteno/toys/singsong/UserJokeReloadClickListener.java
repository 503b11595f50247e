package com.valteno.toys.singsong;

import android.view.View;

/**
 * The footer loads the next page of the user's jokes.
 */
final class UserJokeReloadClickListener implements View.OnClickListener {
	final UserJokeListActivity	activity;

	UserJokeReloadClickListener(@SuppressWarnings("hiding") final UserJokeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		this.activity.loadMoreSongs();
	}
}
