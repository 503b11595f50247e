/*
 * A click calls finish on the held UserJokeListActivity and reads nothing from the clicked view.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * The back button closes the user joke list.
 */
final class UserJokeListBackClickListener implements View.OnClickListener {
	final UserJokeListActivity	activity;

	UserJokeListBackClickListener(@SuppressWarnings("hiding") final UserJokeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		this.activity.finish();
	}
}
