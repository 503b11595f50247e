package com.valteno.toys.singsong;

import android.view.View;

// 返回
final class CommentViewBackListener implements View.OnClickListener {

	final CommentViewActivity activity;
	
	CommentViewBackListener(CommentViewActivity activity){
		// Each click stops the joke playback, if running, and closes the activity.
		this.activity = activity;
	}
	
	/**
	 * Everything is delegated; any check on the player happens inside stopAndFinish.
	 */
	public void onClick(View v) {
		CommentViewActivity.stopAndFinish(this.activity);
	}

}
