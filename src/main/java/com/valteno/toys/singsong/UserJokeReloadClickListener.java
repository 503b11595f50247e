package com.valteno.toys.singsong;

import android.view.View;

/**
 * Reload button handler that calls the joke list activity's static reload.
 */
final class UserJokeReloadClickListener implements View.OnClickListener {
	final UserJokeListActivity	activity;

	UserJokeReloadClickListener(@SuppressWarnings("hiding") final UserJokeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		UserJokeListActivity.reload(this.activity);
	}
}
