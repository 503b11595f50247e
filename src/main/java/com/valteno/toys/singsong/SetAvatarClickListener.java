package com.valteno.toys.singsong;

import android.view.View;

/**
 * Settings row: picks a new avatar through the crop flow.
 */
final class SetAvatarClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	SetAvatarClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The picker and the crop steps belong to the activity's avatarCropper.
		activity.avatarCropper.showAvatarPicker();
	}
}
