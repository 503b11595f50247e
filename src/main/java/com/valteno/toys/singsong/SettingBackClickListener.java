package com.valteno.toys.singsong;

import android.view.View;

/**
 * Back: returns RESULT_OK with the launch intent and closes the settings.
 */
final class SettingBackClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	SettingBackClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The result data is the activity's intent field, so whatever extras it holds go back to
		// the caller.
		activity.setResult(UserSettingActivity.RESULT_OK, activity.intent);
		activity.finish();
	}
}
