package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

/**
 * Pull-down callback that reloads page 1 for the activity's current user and keyword.
 */
final class UserJokeListRefreshCallback implements Callback {
	final UserJokeListActivity	activity;

	UserJokeListRefreshCallback(@SuppressWarnings("hiding") final UserJokeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		// true asks for page 1; the user id and keyword are read at call time.
		this.activity.loadSongs(true, this.activity.userId, this.activity.keyword);
	}
}
