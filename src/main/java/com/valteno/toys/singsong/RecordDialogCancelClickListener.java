package com.valteno.toys.singsong;

import android.view.View;

/**
 * Closes the reply screen's recording dialog: stops the recorder if it runs and the countdown.
 */
final class RecordDialogCancelClickListener implements View.OnClickListener {
	final CommentReplyViewActivity activity;

	RecordDialogCancelClickListener(CommentReplyViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.isRecording) {
			// A failing stop is logged and ignored so the countdown and dialog still close.
			try {
				activity.audioRecorder.stopRecording();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		CommentReplyViewActivity.stopProgressTicking(activity);
		activity.dialog.cancel();
		// Cleared last, after the recorder and dialog are dealt with.
		activity.isRecording = false;
	}
}
