package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

/**
 * Load-more callback that fetches the next page for the activity's current user and keyword.
 */
final class UserJokeListLoadMoreListener implements Callback {
	final UserJokeListActivity	activity;

	UserJokeListLoadMoreListener(@SuppressWarnings("hiding") final UserJokeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		// true asks for more items; the user id and keyword are read at call time.
		this.activity.loadJokes(true, this.activity.userId, this.activity.keyword);
	}
}
