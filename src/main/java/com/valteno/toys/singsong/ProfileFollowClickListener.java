/*
 * On click, passes its held UserProfileActivity to the static followUser method. The listener
 * reads no fields itself.
 */
package com.valteno.toys.singsong;


import android.view.View;

/**
 * Follows the profile's user.
 */
final class ProfileFollowClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	ProfileFollowClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UserProfileActivity.followUser(activity);
	}
}
