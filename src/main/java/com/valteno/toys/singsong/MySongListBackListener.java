/*
 * Click listener that finishes the user's song list activity on any click of its view.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class MySongListBackListener implements View.OnClickListener {
	final MySongListActivity activity;

	MySongListBackListener(MySongListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
