package com.valteno.toys.singsong;

import android.view.View;

/**
 * Refresh button handler that reloads the user joke list through its refresh method.
 */
final class UserJokeListRefreshClickListener implements View.OnClickListener {
	final UserJokeListActivity	activity;

	UserJokeListRefreshClickListener(@SuppressWarnings("hiding") final UserJokeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		this.activity.refresh();
	}
}
