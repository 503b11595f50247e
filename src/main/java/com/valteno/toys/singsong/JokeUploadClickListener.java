/*
 * On click, shows a progress dialog styled LodingDialog with nbb_progress_dialog as content. It
 * then starts a new thread running JokeShakeMessageRunnable, which reports back through a
 * JokeUploadHandler holding this listener, the given dialog and that progress dialog.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.valteno.toys.singsongloo.R;

final class JokeUploadClickListener implements View.OnClickListener{
	JokeUploadClickListener(final JokeForShakeItViewActivity activity,
			              final Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	public final void onClick(final View arg0) {
		ProgressDialog progressDialog = 
		  new ProgressDialog(this.activity.activityContext, R.style.LodingDialog);
        progressDialog.show();
	    progressDialog.setContentView(R.layout.nbb_progress_dialog);
		JokeUploadHandler handler = new JokeUploadHandler(this, this.dialog, progressDialog);
	    new Thread(new JokeShakeMessageRunnable(this, handler)).start();
	}
	
	final JokeForShakeItViewActivity activity;
	private final Dialog dialog;
}
