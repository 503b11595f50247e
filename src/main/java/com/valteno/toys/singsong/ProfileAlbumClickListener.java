/*
 * Click listener on the profile screen that opens the photo album of the shown user.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * Opens the album of the profile's user.
 */
final class ProfileAlbumClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	ProfileAlbumClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Both values are read at click time, so the current userId and nickName go along as
		// extras.
		activity.startActivity(new Intent(activity, UserPhotosActivity.class).putExtra("userId", activity.userId)
				.putExtra("nickName", activity.nickName));
	}
}
