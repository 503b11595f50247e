/*
 * One tick of a countdown that lives on the activity. Each run lowers countdownSeconds by one and
 * writes the remaining time into nameView. It then either reposts itself one second later or, at
 * zero, stops the recording and opens the upload dialog.
 */
package com.valteno.toys.singsong;

import android.graphics.Color;

import com.valteno.toys.singsongloo.R;

final class JokeCountdownRunnable implements Runnable{
	JokeCountdownRunnable(final JokeForShakeItViewActivity activity){
		this.activity = activity;
	}
	public final void run() {
		this.activity.countdownSeconds--;
		// Ten or fewer seconds turns the label red with the alert title. For example, 12 becomes
		// 11 and stays black, then 11 becomes 10 and turns red.
		if (this.activity.countdownSeconds < 11){
			this.activity.nameView.setTextColor(Color.RED);
			this.activity.nameView.setText(
					(String)this.activity.getResources().
					getText(R.string.record_alert_title) +
					this.activity.countdownSeconds + 
					(String)this.activity.getResources().
					getText(R.string.time_unit));
		}else{
			this.activity.nameView.setTextColor(Color.BLACK);
			this.activity.nameView.setText(
					(String)this.activity.getResources().
					getText(R.string.record_warning_title)+
					this.activity.countdownSeconds +
					(String)this.activity.getResources().
					getText(R.string.time_unit));
		}
		// At zero or below there is no repost, so this is the last tick. endTime is stamped before
		// stopRecording, so it is set even if stopping throws.
		if (this.activity.countdownSeconds <= 0){
			try{
				JokeForShakeItViewActivity.endTime = System.currentTimeMillis();
				this.activity.recordingFile.stopRecording();
			}catch (Exception e){
				e.printStackTrace();
			}
			this.activity.showUploadDialog();
			//停止Animation
			this.activity.stopAnimation();
			this.activity.replyDialog.cancel();
		}else{
			this.activity.handler.postDelayed(this, 1000);
		}
	}
	final JokeForShakeItViewActivity activity;
}
