/*
 * Self-rescheduling one-second countdown for the reply recorder on CommentReplyViewActivity. Each
 * run decrements progressTicks and shows it, and at zero it stops the recorder and ends recording.
 */
package com.valteno.toys.singsong;

import android.graphics.Color;

import com.valteno.toys.singsongloo.R;

final class RecordCountdownTask implements Runnable {
	final CommentReplyViewActivity activity;
	
	RecordCountdownTask(CommentReplyViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.progressTicks--;
		// Below 11 the count turns red with the alert text, e.g. 11 is black with the warning text
		// and 10 is red.
		if (activity.progressTicks < 11) {
			activity.countdownView.setTextColor(Color.RED);
			activity.countdownView.setText("" + (String)activity.getResources().getText(R.string.record_alert_title) + activity.progressTicks + (String)activity.getResources().getText(R.string.time_unit));
		} else {
			activity.countdownView.setTextColor(Color.BLACK);
			activity.countdownView.setText("" + (String)activity.getResources().getText(R.string.record_warning_title) + activity.progressTicks + (String)activity.getResources().getText(R.string.time_unit));
		}
		// At zero the recorder stops before the upload dialog opens, and the task is not posted
		// again, which ends the chain.
		if (activity.progressTicks <= 0){
			try {
				CommentReplyViewActivity.endTime = System.currentTimeMillis();
				activity.audioRecorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			activity.showUploadReplyDialog();
			CommentReplyViewActivity.stopProgressTicking(activity);	
			activity.dialog.cancel();
			activity.isRecording = false;
		} else {
			activity.uiHandler.postDelayed(this, 1000);
		}
	}
}
