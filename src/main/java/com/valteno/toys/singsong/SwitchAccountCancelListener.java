package com.valteno.toys.singsong;

import android.view.View;

/**
 * Closes the account-switch screen and tells the main activity the switch was abandoned.
 */
final class SwitchAccountCancelListener implements View.OnClickListener {
	final SwitchAccountView	view;

	SwitchAccountCancelListener(
			@SuppressWarnings("hiding") final SwitchAccountView view) {
		this.view = view;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		// Finish runs before the cancel call, matching the two account buttons.
		this.view.activity.finish();
		SingSongMainActivity.instance.cancelSwitchAccount();
	}
}
