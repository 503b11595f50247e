/*
 * Closes the recording dialog, first stopping the static recorder while isRecording is set,
 * ignoring a failed stop, then calls the activity's stopRecording.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class MainStopRecordingClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	
	MainStopRecordingClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.isRecording) {
			try {
				SingSongMainActivity.recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		activity.recordDialog.cancel();
		activity.stopRecording();
	}
}
