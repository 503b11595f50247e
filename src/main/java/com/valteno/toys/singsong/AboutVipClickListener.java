/*
 * Closes the about-VIP screen when its view is clicked, by handing the activity captured at
 * construction to AboutVipActivity.finishWithResult.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * The back button: AboutVipActivity.finishWithResult.
 */
final class AboutVipClickListener implements View.OnClickListener {

	final AboutVipActivity activity;
	
	AboutVipClickListener(final AboutVipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		AboutVipActivity.finishWithResult(this.activity);
	}

}
