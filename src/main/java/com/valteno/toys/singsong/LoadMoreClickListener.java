package com.valteno.toys.singsong;

import android.view.View;

/**
 * The list footer: loads the next page of the current tab.
 */
final class LoadMoreClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;

	LoadMoreClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.load(false);
	}
}
