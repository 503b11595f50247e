package com.valteno.toys.singsong;

import android.view.View;

/**
 * Footer click that asks the activity for the next page of replies.
 */
final class LoadMoreClickListener implements View.OnClickListener {

	final CommentReplyHandler parentHandler;
	
	LoadMoreClickListener(final CommentReplyHandler parentHandler) {
		this.parentHandler = parentHandler;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		CommentReplyViewActivity.loadMoreReplies(this.parentHandler.activity);
	}

}
