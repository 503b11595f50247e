/*
 * On click, starts MyFollowerListActivity with fromWhere 2 and the activity's userId. The id is
 * read at click time, so the value last stored there is the one sent.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * Opens the people who follow the profile's user (fromWhere 2).
 */
final class ProfileFollowerClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	ProfileFollowerClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, MyFollowerListActivity.class).putExtra("fromWhere", 2)
				.putExtra("userId", activity.userId));
	}
}
