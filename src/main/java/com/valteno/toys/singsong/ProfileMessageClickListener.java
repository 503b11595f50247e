/*
 * On click, passes its held UserProfileActivity to the static openMessageThread. The listener
 * itself keeps no other state.
 */
package com.valteno.toys.singsong;


import android.view.View;

/**
 * Opens the conversation with the profile's user.
 */
final class ProfileMessageClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	ProfileMessageClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UserProfileActivity.openMessageThread(activity);
	}
}
