/*
 * Start/stop button for recording in the activity's replyDialog, driven by the paused flag, which
 * is true while recording runs. Starting sets nameView to the dialog's time counter before
 * startCountdown, because JokeCountdownRunnable writes into it. It then animates the left image,
 * relabels the dialog and button, and starts recordingFile. Stopping stops recordingFile, closes
 * the dialog, shows the upload dialog and stops the animation.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class JokeRecordToggleListener implements View.OnClickListener{
	JokeRecordToggleListener(final JokeForShakeItViewActivity activity,
			              final View view){
		this.activity = activity;
		this.view = view;
	}
	public final void onClick(View arg0) {
		if (this.activity.paused){
			//（ダイアログに）録音ボタンのチェック―アウト
			this.activity.replyDialog.getWindow().
			  findViewById(R.id.recording_image_left);
			((TextView)this.view.findViewById(R.id.button_text)).
				      setText(this.activity.getString(R.string.start_recording_text));
			// endTime is set before stopRecording so it holds a value even when stopping throws;
			// the exception is only printed.
			try{
				//録音終了。
				JokeForShakeItViewActivity.endTime = System.currentTimeMillis();
				this.activity.recordingFile.stopRecording();
			}catch (Exception e){
				e.printStackTrace();
			}
			this.activity.replyDialog.cancel();
            this.activity.showUploadDialog();
            //（Lead Imageの）animationを停止
            this.activity.stopAnimation();
		}else{
			//録音中のTimeCounterのページエレメントを取得
		    this.activity.nameView = (TextView)this.activity.replyDialog.
		      getWindow().findViewById(R.id.recorder_time_counter);
		    //Count Down開始
			JokeForShakeItViewActivity.startCountdown(this.activity);
			//Load animation
		    Animation operatingAnim = 
		    	AnimationUtils.loadAnimation(this.activity.activityContext, R.anim.property_animator);
			//イメージ
			ImageView ivImage1 = (ImageView)
			  this.activity.replyDialog.getWindow().findViewById(R.id.recording_image_left);
			// Start animation
			//Lead Imageでrecording-in-Progressの表示。
			ivImage1.startAnimation(operatingAnim);
			//タイトル
			this.activity.replyDialog.setTitle(this.activity.getString(R.string.recording_dialog_title_to_stop));
			//ボタン
			((TextView)this.view.findViewById(R.id.button_text)).setText(R.string.stop_button_text);
			//録音を開始。
			try{
				// startTime is stamped just before recording begins and pairs with the endTime set
				// on stop.
				JokeForShakeItViewActivity.startTime = System.currentTimeMillis();
				this.activity.recordingFile.startRecording();
			}catch (Exception e){
				e.printStackTrace();
				// Nothing records: the countdown stops and the dialog closes, not recording.
				JokeForShakeItViewActivity.stopCountdown(this.activity);
				this.activity.replyDialog.cancel();
				Toast.makeText(this.activity, R.string.text_opration_error, Toast.LENGTH_SHORT).show();
				// Returning skips the flag flip below, so paused stays false and the next click
				// tries to start again.
				return;
			}
		}//end if paused.
		//録音中の状態を切替。
		this.activity.paused = !this.activity.paused;
	}
	final JokeForShakeItViewActivity activity;
	private final View view;
}
