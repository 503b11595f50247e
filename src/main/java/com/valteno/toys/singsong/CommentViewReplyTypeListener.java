package com.valteno.toys.singsong;

import android.view.View;

// 选择回复方式
final class CommentViewReplyTypeListener implements View.OnClickListener {

	final CommentViewActivity activity;
	
	CommentViewReplyTypeListener(CommentViewActivity activity){
		// Each click asks the activity to offer the reply types.
		this.activity = activity;
	}
	
	/**
	 * The clicked view is ignored; the activity alone decides which types to offer.
	 */
	public void onClick(View v) {
		CommentViewActivity.showReplyTypeDialog(this.activity);
	}

}
