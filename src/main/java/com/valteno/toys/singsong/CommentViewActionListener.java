package com.valteno.toys.singsong;

import android.view.View;

// 终止播放
final class CommentViewActionListener implements View.OnClickListener {

	final CommentViewActivity activity;
	
	CommentViewActionListener(CommentViewActivity activity){
		// Each click asks the activity to stop whatever comment audio is playing.
		this.activity = activity;
	}
	
	public void onClick(View v) {
		CommentViewActivity.showReplyTypeDialog(this.activity);
	}

}
