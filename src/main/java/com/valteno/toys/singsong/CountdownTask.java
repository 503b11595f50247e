/*
 * Runs one tick of a recording countdown and reposts itself on countdownHandler every 1000 ms
 * until the count reaches zero. Each tick lowers the activity's countdown, then shows the
 * remaining time in red below 11 and in black otherwise. At zero it stops the recorder, finishes
 * the recording and cancels the record dialog.
 */
package com.valteno.toys.singsong;

import android.graphics.Color;

import com.valteno.toys.singsongloo.R;

final class CountdownTask implements Runnable {

	final SingSongMainActivity activity;

	CountdownTask(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The decrement comes before the display, so a countdown of 11 shows 10 in red on its
		// first tick.
		activity.countdown--;
		if (activity.countdown < 11) {
			activity.countdownView
					.setTextColor(Color.RED);

			activity.countdownView.setText(""
					+ activity.getResources()
							.getText(R.string.record_alert_title)
					+ activity.countdown
					+ activity.getResources().getText(R.string.time_unit));
		} else {
			activity.countdownView
					.setTextColor(Color.BLACK);

			activity.countdownView.setText(""
					+ activity.getResources().getText(
							R.string.record_warning_title)
					+ activity.countdown
					+ activity.getResources().getText(R.string.time_unit));
		}
		if (activity.countdown <= 0) {
			// The stop time is recorded before stop() is called, and a failing stop() is only
			// printed, so stopRecording and finishRecording still run.
			try {
				SingSongMainActivity.recordStopMillis = System.currentTimeMillis();
				SingSongMainActivity.recorder.stop();
			} catch (Exception x) {
				x.printStackTrace();
			}
			activity.stopRecording();
			activity.finishRecording();
			activity.recordDialog.cancel();
		} else {
			// The task reposts itself only while the count is above zero, so the chain ends after
			// the zero tick.
			activity.countdownHandler.postDelayed(this, 1000);
		}
	}
}
