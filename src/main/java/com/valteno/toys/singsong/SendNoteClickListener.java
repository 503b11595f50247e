package com.valteno.toys.singsong;

import android.view.View;

/**
 * Opens the text dialog to reply to the comment.
 */
final class SendNoteClickListener implements View.OnClickListener {
	final CommentReplyViewActivity activity;

	SendNoteClickListener(CommentReplyViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// This opens the same dialog as item 1 in ReplyTypeSelectListener's chooser.
		activity.showTextReplyDialog();
	}
}
