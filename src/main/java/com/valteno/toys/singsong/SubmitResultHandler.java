/*
 * Shows the outcome of a feedback upload. A what of 1 gives a success toast and closes the
 * feedback dialog; any other value gives a failure toast and leaves the dialog open for another
 * try.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class SubmitResultHandler extends Handler {
	final SubmitClickListener owner;
	
	private final Dialog dialog;
	private final ProgressDialog progressDialog;
	
	SubmitResultHandler(SubmitClickListener owner, Dialog dialog, ProgressDialog progressDialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
		this.progressDialog = progressDialog;
	}
	
	public final void handleMessage(final Message msg) {
		if (msg.what == 1) {
			Toast.makeText(owner.activity.activityContext, owner.activity.getString(R.string.uploading_feedback_action_success), Toast.LENGTH_SHORT).show();
			dialog.cancel();
		} else {
			Toast.makeText(owner.activity.activityContext, owner.activity.getString(R.string.uploading_action_fail), Toast.LENGTH_SHORT).show();
		}
		// The progress dialog closes on every outcome, success or failure.
		progressDialog.cancel();
	}
}
