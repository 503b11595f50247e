package com.valteno.toys.singsong;

import android.view.View;

/**
 * The back button closes the list with RESULT_OK.
 */
final class ZonesBackClickListener implements View.OnClickListener {
	final ZonesChoosingListActivity activity;

	ZonesBackClickListener(ZonesChoosingListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Going through finishWithResult gives the caller RESULT_OK rather than a cancel.
		ZonesChoosingListActivity.finishWithResult(this.activity);
	}
}
