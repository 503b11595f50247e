/*
 * Click listener that passes the logout button press to the main activity.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * Log out button: asks first (LogoutConfirmListener / DialogCancelListener).
 */
final class LogoutClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;

	LogoutClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The listener holds no logic; all steps after the click are in confirmLogout.
		activity.confirmLogout();
	}
}
