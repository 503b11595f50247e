/*
 * Switches to the account whose name and secret were fixed at construction: a tap first finishes
 * the switch screen's activity, then hands both values to switchAccount on the main activity's
 * static instance.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class SwitchAccountConfirmListener implements View.OnClickListener {
	final SwitchAccountView	view;
	private final String	accountName;
	private final String	accountSecret;

	SwitchAccountConfirmListener(
			@SuppressWarnings("hiding") final SwitchAccountView view,
			@SuppressWarnings("hiding") final String accountName,
			@SuppressWarnings("hiding") final String accountSecret) {
		this.view = view;
		this.accountName = accountName;
		this.accountSecret = accountSecret;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		this.view.activity.finish();
		SingSongMainActivity.instance.switchAccount(this.accountName, this.accountSecret);
	}
}
