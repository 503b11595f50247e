/*
 * Click listener that stops the recording through the activity; the record dialog is cancelled
 * only after stopRecording returns.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;

final class SongListStopRecordingClickListener implements OnClickListener {
	final SongListActivity activity;
	
	SongListStopRecordingClickListener(SongListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		SongListActivity.stopRecording(activity);
		activity.recordDialog.cancel();
	}
}
