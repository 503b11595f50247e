/*
 * Handles the result of JokeShakeMessageRunnable. A what of 1 is success: it shows the success
 * toast and cancels the given dialog. Any other value shows the failure toast and leaves that
 * dialog open. The progress dialog is cancelled in both cases.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class JokeUploadHandler extends Handler {
	JokeUploadHandler(final JokeUploadClickListener parent,
			           final Dialog dialog,
			           final ProgressDialog progressDialog){
		this.uploadClickListener = parent;
		this.dialog = dialog;
		this.progressDialog = progressDialog;
	}
	public final void handleMessage(Message msg){
		// Only exactly 1 counts as success, so a message left with the default what of 0 is
		// reported as a failure.
		if (msg.what == 1){
			Toast.makeText(this.uploadClickListener.activity.activityContext, 
					this.uploadClickListener.activity.getString(R.string.uploading_action_success), 
					Toast.LENGTH_LONG).show();
			this.dialog.cancel();
		}else{
			Toast.makeText(this.uploadClickListener.activity.activityContext, 
					this.uploadClickListener.activity.getString(R.string.uploading_action_fail), 
					Toast.LENGTH_LONG).show();
		}
		//progressDialogを閉じる。
		this.progressDialog.cancel();
	}
	
	final JokeUploadClickListener uploadClickListener;
	private final Dialog dialog;
	private final ProgressDialog progressDialog;
}
