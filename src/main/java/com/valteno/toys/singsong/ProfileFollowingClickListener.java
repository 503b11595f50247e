/*
 * Works like the follower listener and opens the same MyFollowerListActivity, but passes fromWhere
 * 1 instead of 2. It also sends the activity's userId as read at click time.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * Opens the people whom the profile's user follows (fromWhere 1).
 */
final class ProfileFollowingClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	ProfileFollowingClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, MyFollowerListActivity.class).putExtra("fromWhere", 1)
				.putExtra("userId", activity.userId));
	}
}
