package com.valteno.toys.singsong;

import android.view.View;

/**
 * Opens the recording dialog to reply to the comment by voice.
 */
final class ReplyByVoiceClickListener implements View.OnClickListener {
	final CommentReplyViewActivity activity;

	ReplyByVoiceClickListener(CommentReplyViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// This takes the same path as picking item 0, voice, in ReplyTypeSelectListener's chooser.
		activity.showRecordReplyDialog();
	}
}
