/*
 * Click handler that opens the about page through the main activity, ignoring which view was
 * clicked.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class FirstActionClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	
	FirstActionClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.showAboutPage();
	}
}
