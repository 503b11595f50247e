package com.valteno.toys.singsong;

import android.view.View;

/**
 * Forwards any click to AboutVipActivity.handleButtonClick.
 */
final class AboutVipClickListener implements View.OnClickListener {

	final AboutVipActivity activity;
	
	AboutVipClickListener(final AboutVipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		AboutVipActivity.handleButtonClick(this.activity);
	}

}
