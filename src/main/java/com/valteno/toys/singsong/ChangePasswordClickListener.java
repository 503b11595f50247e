package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * Settings row: opens the password change screen; its result is not needed.
 */
final class ChangePasswordClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	ChangePasswordClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Plain startActivity, so no result code returns to the settings screen.
		activity.startActivity(new Intent(activity, ChangeUserPwdActivity.class));
	}
}
