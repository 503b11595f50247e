/*
 * Callback that, once it completes, reloads the activity's replies by calling loadReplies with
 * true.
 */
package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

final class ReplyRefreshListener implements Callback {
	final CommentReplyViewActivity activity;
	
	ReplyRefreshListener(CommentReplyViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onComplete() {
		activity.loadReplies(true);
	}
}
