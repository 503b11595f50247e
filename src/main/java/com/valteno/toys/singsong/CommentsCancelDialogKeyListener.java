/*
 * Any key event on the dialog cancels the stored progress dialog. Returning false leaves the key
 * unconsumed, so the dialog's own handling still runs.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class CommentsCancelDialogKeyListener implements DialogInterface.OnKeyListener {
	
	private final ProgressDialog progressDialog;
	
	final CommentsMeRecievedViewActivity activity;
	
	CommentsCancelDialogKeyListener(CommentsMeRecievedViewActivity activity,ProgressDialog progressDialog){
		this.activity = activity;
		this.progressDialog = progressDialog;
	}
	
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Runs for every key code and for both down and up events, so a single press reaches
		// cancel twice.
		this.progressDialog.cancel();
		return false;
	}

}
