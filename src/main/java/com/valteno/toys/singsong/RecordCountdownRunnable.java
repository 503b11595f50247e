/*
 * One-second tick of the recording countdown: each run decrements secondsLeft, writes the
 * remaining time into titleText, and either reposts itself or ends the recording at zero.
 */
package com.valteno.toys.singsong;

import android.graphics.Color;

import com.valteno.toys.singsongloo.R;

final class RecordCountdownRunnable implements Runnable {
	final SongListActivity activity;
	
	RecordCountdownRunnable(SongListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.secondsLeft--;
		// Below 11 means the last ten seconds: a tick from 11 to 10 turns the text red with the
		// alert label; above that the text is black with the warning label.
		if (activity.secondsLeft < 11) {
			activity.titleText.setTextColor(Color.RED);
			activity.titleText.setText((String) activity.getResources().getText(R.string.record_alert_title) + "" + 
					activity.secondsLeft + (String) activity.getResources().getText(R.string.time_unit));
		} else {
			activity.titleText.setTextColor(Color.BLACK);
			activity.titleText.setText((String) activity.getResources().getText(R.string.record_warning_title) + "" + 
					activity.secondsLeft + (String) activity.getResources().getText(R.string.time_unit));
		}
		
		if(activity.secondsLeft <= 0) {
			try {
				SongListActivity.recordStopMillis = System.currentTimeMillis();
				// Stop failures are only printed; the upload dialog is still shown after them.
				SongListActivity.recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The upload dialog is shown before the record dialog is cancelled, no further tick is
			// posted, and the next Start starts a new recording.
			activity.showUploadDialog();
			activity.stopProgressUpdates();
			activity.isLoading = false;
			activity.recordDialog.cancel();
		} else {
			// Reposting itself is what keeps the countdown going, one second apart.
			activity.uiHandler.postDelayed(this, 1000);
		}
	}
}
