package com.valteno.toys.singsong;

import android.view.View;

/**
 * Footer click that asks the reply screen for the next page of replies.
 */
final class ReplyLoadMoreClickListener implements View.OnClickListener {
	final CommentReplyHandler parentHandler;

	ReplyLoadMoreClickListener(CommentReplyHandler parentHandler) {
		this.parentHandler = parentHandler;
	}

	@Override
	public final void onClick(View v) {
		// This goes through the outer handler's activity, so this listener keeps no activity
		// reference of its own.
		CommentReplyViewActivity.refreshReplies(this.parentHandler.activity);
	}
}
