/*
 * Stop button for the reply dialog. If paused is true, meaning a recording is running, it stops
 * recordingFile. It then always cancels the dialog and leaves paused false. Unlike the record
 * toggle, it sets no endTime and shows no upload dialog.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class JokeStopClickListener implements View.OnClickListener{
	JokeStopClickListener(final JokeForShakeItViewActivity activity){
		this.activity = activity;
	}
	public final void onClick(View arg0) {
		if (this.activity.paused){
			try{
				this.activity.recordingFile.stopRecording();
			}catch (Exception e){
				e.printStackTrace();
			}
			this.activity.paused = false;
		}
		this.activity.replyDialog.cancel();
		this.activity.paused = false;
	}
	final JokeForShakeItViewActivity activity;
}
