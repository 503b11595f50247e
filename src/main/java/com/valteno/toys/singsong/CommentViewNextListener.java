package com.valteno.toys.singsong;

import android.view.View;

// 下一个
final class CommentViewNextListener implements View.OnClickListener {

	final CommentViewActivity activity;
	
	CommentViewNextListener(CommentViewActivity activity){
		// Each click moves playback on to the next item through the activity.
		this.activity = activity;
	}
	
	public void onClick(View v) {
		CommentViewActivity.stopAndFinish(this.activity);
	}

}
