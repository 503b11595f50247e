package com.valteno.toys.singsong;

import android.view.View;

/**
 * The second kept account's button; it runs the same finish-then-switch order as the confirm
 * handler with the stored account name and secret.
 */
final class SwitchAccountSecondUserListener implements View.OnClickListener {
	/**
	 * Name and secret are fixed when the button is set up; later changes to the kept accounts are
	 * not seen here.
	 */
	private final String	accountName;
	private final String	accountSecret;
	final SwitchAccountView	view;

	SwitchAccountSecondUserListener(
			@SuppressWarnings("hiding") final SwitchAccountView view,
			@SuppressWarnings("hiding") final String accountName,
			@SuppressWarnings("hiding") final String accountSecret) {
		this.view = view;
		this.accountName = accountName;
		this.accountSecret = accountSecret;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		// Finishing first keeps this screen from staying on top while the main activity switches
		// again.
		this.view.activity.finish();
		// Goes through the static instance, so the main activity must still exist.
		SingSongMainActivity.instance.switchAccount(this.accountName, this.accountSecret);
	}
}
