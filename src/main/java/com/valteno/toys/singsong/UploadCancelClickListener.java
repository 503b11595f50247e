/*
 * Holds the activity and the dialog handed to its constructor; a click acts only on the dialog.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.view.View;

/**
 * Cancels the reply screen's upload dialog without uploading.
 */
final class UploadCancelClickListener implements View.OnClickListener {
	final CommentReplyViewActivity activity;
	private final Dialog playDialog;

	UploadCancelClickListener(CommentReplyViewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.playDialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Unlike dismiss, cancel also fires the dialog's cancel listener if one is set.
		playDialog.cancel();
	}
}
