package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * Shows the avatar full size; a user without one has nothing to show.
 */
final class ProfileIconClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	ProfileIconClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Only a non-null value ending in ".png" counts as an avatar; anything else makes the
		// click do nothing.
		if (activity.userIcon != null && activity.userIcon.endsWith(".png")) {
			activity.startActivity(new Intent(activity, PhotoItemView.class).putExtra("url", activity.userIcon));
		}
	}
}
