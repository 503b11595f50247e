package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * Settings row: opens the sex editor for a result under request 20.
 */
final class SexClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	SexClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Request code 20 lets the settings screen tell this result apart from its other requests.
		activity.startActivityForResult(new Intent(activity, SetUserSexActivity.class), 20);
	}
}
