/*
 * A click resets pagesLoaded to 1 and loads the comments with refresh true, which replaces the
 * list.
 */
package com.valteno.toys.singsong;

import android.view.View;

// 刷新回复列表
final class CommentsRefreshListener implements View.OnClickListener {

	final CommentsMeRecievedViewActivity activity;
	
	CommentsRefreshListener(CommentsMeRecievedViewActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// This is set before loadComments, so any page number read from pagesLoaded starts again
		// at 1.
		this.activity.pagesLoaded = 1;
		this.activity.loadComments(true);
	}

}
