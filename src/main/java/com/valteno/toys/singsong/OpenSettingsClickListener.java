/*
 * Opens UserSettingActivity with request code 30, so its result returns to the main activity's
 * onActivityResult under that code.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

final class OpenSettingsClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	
	OpenSettingsClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		final Intent settingIntent = new Intent(SingSongMainActivity.appContext, UserSettingActivity.class);
		activity.startActivityForResult(settingIntent, 30);							
	}
}
