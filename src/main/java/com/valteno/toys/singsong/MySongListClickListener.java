/*
 * Click handler that opens MySongListActivity from the main activity with an explicit intent; no
 * extras are passed and no result is expected.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

final class MySongListClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	
	MySongListClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(SingSongMainActivity.appContext, MySongListActivity.class);
		activity.startActivity(intent);		
	}
}
