/*
 * Click listener that closes the switch-account screen by finishing its SwitchAccountView.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class SwitchAccountCloseListener implements View.OnClickListener
{
	final SwitchAccountView switchAccountView;

	SwitchAccountCloseListener(SwitchAccountView switchAccountView)
	{
		this.switchAccountView = switchAccountView;
	}

	@Override
	public final void onClick(View v)
	{
		this.switchAccountView.finish();
	}
}
