/*
 * On click, starts UserJokeListActivity with the activity's userId and nickName. Both are read at
 * that moment, so they carry whatever ProfileLoadHandler last stored in them.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * Opens the songs of the profile's user.
 */
final class ProfileJokesClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	ProfileJokesClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, UserJokeListActivity.class).putExtra("userId", activity.userId)
				.putExtra("nickName", activity.nickName));
	}
}
