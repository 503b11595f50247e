/*
 * Drives the reply-recording dialog of CommentReplyViewActivity from a single button. To start, it
 * arms the countdown ticker, animates both recording images and relabels the button, and only then
 * starts the audio recorder. To stop, it stamps endTime, stops the recorder, swaps the recording
 * dialog for the upload dialog and stops the ticker. The start and end times live in static fields
 * of the activity.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

/**
 * Toggles reply recording. The isRecording flag serves as the "recording now" state and flips
 * after every click but one whose start fails.
 */
final class RecordButtonClickListener implements View.OnClickListener {
	
	final CommentReplyViewActivity activity;
	
	/**
	 * The button whose child text view, button_text, is relabelled between start and stop.
	 */
	private final View buttonView;
	
	RecordButtonClickListener(final CommentReplyViewActivity activity, final View buttonView) {
		this.activity = activity;
		this.buttonView = buttonView;
	}

	@Override
	public final void onClick(View v) {
		if(activity.isRecording)
		{
			activity.dialog.getWindow().findViewById(R.id.recording_image_left);
			activity.dialog.getWindow().findViewById(R.id.recording_image_right);
			
			TextView titleView = (TextView) buttonView.findViewById(R.id.button_text);
			titleView.setText(activity.getString(R.string.start_recording_text));
			
			try {
				// endTime is stamped before stopRecording, so it is set even when stopping throws;
				// the upload dialog still opens in that case.
				CommentReplyViewActivity.endTime = System.currentTimeMillis();
				activity.audioRecorder.stopRecording();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			activity.dialog.cancel();
			activity.showUploadReplyDialog();
			
			CommentReplyViewActivity.stopProgressTicking(activity);
		}
		else
		{
			// countdownView is taken from the dialog before the ticker starts.
			activity.countdownView = (TextView) activity.dialog.getWindow().findViewById(R.id.recorder_time_counter);
			CommentReplyViewActivity.startProgressTicking(activity);
			
			// One animation instance drives both images.
			Animation recordingAnim = AnimationUtils.loadAnimation(activity.context, R.anim.property_animator);
			
			ImageView imageLeft = (ImageView) activity.dialog.getWindow().findViewById(R.id.recording_image_left);
			imageLeft.startAnimation(recordingAnim);
			
			ImageView imageRight = (ImageView) activity.dialog.getWindow().findViewById(R.id.recording_image_right);
			imageRight.startAnimation(recordingAnim);
			
			activity.dialog.setTitle(activity.getString(R.string.recording_dialog_title_to_stop));
			
			TextView titleView = (TextView) buttonView.findViewById(R.id.button_text);
			titleView.setText(R.string.stop_button_text);
			
			try {
				// The start time is stamped before startRecording, even if startRecording then
				// throws; a failed start closes the dialog, not recording.
				CommentReplyViewActivity.startTime = System.currentTimeMillis();
				activity.audioRecorder.startRecording();
			} catch (Exception e) {
				e.printStackTrace();
				CommentReplyViewActivity.stopProgressTicking(activity);
				activity.dialog.cancel();
				Toast.makeText(activity, R.string.text_opration_error, Toast.LENGTH_SHORT).show();
				// A failed start stops the ticker and closes the dialog; the button label and the
				// animations set above are not reset here.
				return;
			}
		}
		
		activity.isRecording = !activity.isRecording;
	}

}
