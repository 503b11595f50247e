/*
 * Click listener that closes the upload dialog and then stops the activity's progress updates,
 * without starting any upload.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class SongListUploadCancelListener implements OnClickListener {
	final SongListActivity activity;
	
	private final Dialog dialog;
	
	SongListUploadCancelListener(SongListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.cancel();
		activity.stopProgressUpdates();
	}
}
