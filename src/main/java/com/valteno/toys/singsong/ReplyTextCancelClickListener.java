/*
 * On click, dismisses the reply dialog passed in at construction. The typed text is neither read
 * nor sent.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the reply screen's text dialog.
 */
final class ReplyTextCancelClickListener implements View.OnClickListener {
	final CommentReplyViewActivity activity;
	private final Dialog replyDialog;

	ReplyTextCancelClickListener(CommentReplyViewActivity activity, Dialog dialog) {
		this.activity = activity;
		this.replyDialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		replyDialog.dismiss();
	}
}
