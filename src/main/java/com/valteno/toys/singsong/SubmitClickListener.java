/*
 * Starts a feedback upload: it shows a progress dialog, then runs FeedbackUploadRunnable on a new
 * thread, and SubmitResultHandler handles the result.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;

import com.valteno.toys.singsongloo.R;

final class SubmitClickListener implements OnClickListener {
	final SongListActivity activity;
	
	private final Dialog dialog;
	
	SubmitClickListener(SongListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		ProgressDialog dialog1 = new ProgressDialog(activity.activityContext, R.style.LodingDialog);
		dialog1.show();
		// Set after show(), because show() runs the dialog's onCreate, which installs
		// ProgressDialog's standard layout over any content set earlier.
		dialog1.setContentView(R.layout.nbb_progress_dialog);
		final Handler handler = new SubmitResultHandler(this, dialog, dialog1);
		
		Thread uploadAudioThread = new Thread(new FeedbackUploadRunnable(this, handler));
		uploadAudioThread.start();
	}
}
