package com.valteno.toys.singsong;

import android.view.View;

/**
 * Record button of the main screen: opens the record dialog; the Feedback entry opens the one for feedback.
 */
final class RecordDialogClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	final boolean feedback;

	RecordDialogClickListener(SingSongMainActivity activity, boolean feedback) {
		this.activity = activity;
		this.feedback = feedback;
	}

	@Override
	public final void onClick(View v) {
		// One class serves both buttons; the flag fixed at construction picks feedback or
		// recording.
		if (feedback) {
			activity.showFeedbackDialog();
		} else {
			activity.showRecordDialog();
		}
	}
}
