/*
 * A click listener that finishes the UserProfileActivity passed in at construction. It keeps no
 * other state.
 */
package com.valteno.toys.singsong;


import android.view.View;

/**
 * Closes the profile.
 */
final class ProfileBackClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	ProfileBackClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
