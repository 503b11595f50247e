/*
 * A click removes the pending countdown runnable from progressHandler, so the countdown title
 * stops updating. The recorder is not stopped here.
 */
package com.valteno.toys.singsong;

import android.view.View;

// 取消倒计时
final class CommentsCancelCountdownListener implements View.OnClickListener {

	final CommentsMeRecievedViewActivity activity;
	
	CommentsCancelCountdownListener(CommentsMeRecievedViewActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.progressHandler.removeCallbacks(activity.progressRunnable);
	}

}
