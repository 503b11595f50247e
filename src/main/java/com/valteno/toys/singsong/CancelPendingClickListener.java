package com.valteno.toys.singsong;

import android.view.View;

final class CancelPendingClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	
	CancelPendingClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// This only removes pending countdown ticks. A run already in progress is not stopped.
		activity.countdownHandler.removeCallbacks(activity.countdownTask);
	}
}
