/*
 * Shows the result of publishing a recording and restores the upload controls. The publish button
 * is re-enabled and the progress dialog cancelled in every case; only a what of 1 also closes the
 * upload dialog.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class SongPublishResultHandler extends Handler {
	final UploadClickListener owner;
	
	private final View button;
	private final Dialog dialog;
	private final ProgressDialog progressDialog;
	
	SongPublishResultHandler(UploadClickListener owner, View button, Dialog dialog, ProgressDialog progressDialog) {
		super();
		this.owner = owner;
		this.button = button;
		this.dialog = dialog;
		this.progressDialog = progressDialog;
	}
	
	public final void handleMessage(Message msg) {
		button.setEnabled(true);
		Bundle result = msg.getData();
		// getData() yields an empty Bundle when nothing was set, so these values are null rather
		// than throwing.
		String retCode = result.getString("retcode");
		String retMsg = result.getString("retmsg");
		
		if (msg.what == 1) {
			Toast.makeText(owner.activity.activityContext, retMsg, Toast.LENGTH_LONG).show();
			dialog.cancel();
		} else if (msg.what == -1) {
			Toast.makeText(owner.activity.activityContext, owner.activity.getString(R.string.uploading_action_too_short), Toast.LENGTH_LONG).show();
		} else if (msg.what == -2) {
			Toast.makeText(owner.activity.activityContext, retMsg, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(owner.activity.activityContext, owner.activity.getString(R.string.uploading_action_fail), Toast.LENGTH_LONG).show();
		}
		progressDialog.cancel();
	}
}
