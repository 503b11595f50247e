/*
 * Opens the SwitchAccountView screen from the main activity with a plain explicit intent; no
 * extras are sent and no result is requested.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

final class OpenSwitchAccountClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	
	OpenSwitchAccountClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(SingSongMainActivity.appContext, SwitchAccountView.class);
		activity.startActivity(intent);					
	}
}
