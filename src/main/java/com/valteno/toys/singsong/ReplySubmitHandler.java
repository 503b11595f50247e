/*
 * Reports the outcome of a reply upload on the thread that built it. With what 1, the reply dialog
 * is dismissed and the server's "retmsg" text is shown in a toast. Any other code shows a failure
 * toast and leaves the reply dialog open. The progress dialog is cancelled either way.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class ReplySubmitHandler extends Handler {

	final ReplySubmitClickListener owner;
	
	private final Dialog dialog;
	
	private final ProgressDialog progressDialog;
	
	ReplySubmitHandler(final ReplySubmitClickListener owner, final Dialog dialog, final ProgressDialog progressDialog) {
		this.owner = owner;
		this.dialog = dialog;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if(msg.what == 1) {
			dialog.dismiss();
			
			Bundle replyParcel = msg.getData();
			String retMessage = replyParcel.getString("retmsg");
			
			Toast.makeText(this.owner.activity.context, retMessage, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this.owner.activity.context, R.string.toast_reply_failed, Toast.LENGTH_SHORT).show();
		}
		
		progressDialog.cancel();
	}

}
