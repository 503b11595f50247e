/*
 * Ticks the recording countdown once per second on progressHandler. Each run decrements
 * activity.progress and shows the remaining seconds in the title. When the count reaches 0, it
 * stops the recorder and playback and cancels the dialog. Otherwise it reposts itself 1000 ms
 * later.
 */
package com.valteno.toys.singsong;

import android.graphics.Color;

import com.valteno.toys.singsongloo.R;

// 倒计时
final class CommentsCountdownRunnable implements Runnable {

	final CommentsMeRecievedViewActivity activity;
	
	CommentsCountdownRunnable(CommentsMeRecievedViewActivity activity){
		this.activity = activity;
	}
	
	public void run() {

		// The count drops before it is shown; starting from 60, the first tick shows 59.
		activity.progress -= 1;
		
		// From 10 seconds down, the title turns red and uses the alert text; at 11 or more it is
		// black with the warning text.
		if(activity.progress<11){
			activity.titleView.setTextColor(Color.RED);
			activity.titleView.setText((String) activity.getResources().getText(R.string.record_alert_title) +
					activity.progress + (String) activity.getResources().getText(R.string.time_unit));
		}else{
			activity.titleView.setTextColor(Color.BLACK);
			activity.titleView.setText((String) activity.getResources().getText(R.string.record_warning_title) +
					activity.progress + (String) activity.getResources().getText(R.string.time_unit));
		}
		// No repost happens at zero, so the chain of delayed runs ends here.
		if(activity.progress<=0){  
	    	 //结束录音  
			CommentsMeRecievedViewActivity.lastUpdateTime = System.currentTimeMillis();
			try{
				activity.recorder.stopRecording();
			}catch(Exception e){
				e.printStackTrace();
			}
			
			//关闭播放
			activity.stopPlayback();
			
			//关闭记录窗口
	    	activity.dialog.cancel();

	    }else{
	    	activity.progressHandler.postDelayed(this, 1000);
	    }
	}

}
