package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener that cancels the reply screen's progress dialog on any key event.
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener {
	final CommentReplyViewActivity activity;
	private final ProgressDialog progressDialog;

	DialogKeyListener(CommentReplyViewActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
		progressDialog.cancel();
		return false;
	}
}
