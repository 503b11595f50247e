/*
 * Submits a reply when clicked. It shows a progress dialog, builds a ReplySubmitHandler on the
 * clicking thread so the result comes back there, and runs ReplySubmitTask on a new thread to do
 * the upload.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.valteno.toys.singsongloo.R;

final class ReplySubmitClickListener implements View.OnClickListener {

	final CommentReplyViewActivity activity;
	
	private final Dialog dialog;
	
	ReplySubmitClickListener(final CommentReplyViewActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		final ProgressDialog progressDialog = new ProgressDialog(this.activity.context, R.style.LodingDialog);
		progressDialog.show();
		// Set after show, so this layout replaces the default one the dialog builds when it is
		// first shown.
		progressDialog.setContentView(R.layout.nbb_progress_dialog);
		
		final Handler replySubmitHandler = new ReplySubmitHandler(this, this.dialog, progressDialog);
		new Thread(new ReplySubmitTask(this, replySubmitHandler)).start();
	}
	
}
