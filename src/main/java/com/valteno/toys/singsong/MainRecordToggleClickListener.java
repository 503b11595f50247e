/*
 * Start/stop toggle for the recording dialog, chosen by the activity's isRecording flag. Starting
 * begins progress updates, animates both side images, retitles the dialog and button, stamps the
 * start time and starts the shared static recorder. Stopping resets the button text, stamps the
 * stop time, stops the recorder, closes the dialog and resets the UI and progress updates.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class MainRecordToggleClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;
	/**
	 * View holding the button_text label; it may differ from the clicked view v passed to onClick.
	 */
	private final View view;
	
	MainRecordToggleClickListener(SingSongMainActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		// The recording state flips at the end of this method even if stop threw; a failed start
		// closes the dialog and returns without flipping it.
		if (activity.isRecording) {
			ImageView left = (ImageView) activity.recordDialog.getWindow().findViewById(R.id.recording_image_left);
			ImageView right = (ImageView) activity.recordDialog.getWindow().findViewById(R.id.recording_image_right);
			
			final TextView buttonText = (TextView)view.findViewById(R.id.button_text);
			buttonText.setText(activity.getString(R.string.start_recording_text));
			
			try {
				// The stop time is stamped before stop(), so it is set even when stop throws.
				SingSongMainActivity.recordStopMillis = System.currentTimeMillis();
				SingSongMainActivity.recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.recordDialog.cancel();
			activity.resetRecordingUi();
			activity.stopProgressUpdates();
		} else {
			// The counter view is stored on the activity before progress updates start.
			activity.countdownView = (TextView) activity.recordDialog.getWindow().findViewById(R.id.recorder_time_counter);
			activity.startProgressUpdates();
			Animation animation = AnimationUtils.loadAnimation(SingSongMainActivity.appContext, R.anim.property_animator);				
			
			ImageView left = (ImageView) activity.recordDialog.getWindow().findViewById(R.id.recording_image_left);								
			left.startAnimation(animation);	

			ImageView right = (ImageView) activity.recordDialog.getWindow().findViewById(R.id.recording_image_right);
			right.startAnimation(animation);
			activity.recordDialog.setTitle(activity.getString(R.string.recording_dialog_title_to_stop));
			
			final TextView buttonText = (TextView)view.findViewById(R.id.button_text);
			buttonText.setText(R.string.stop_button_text);
				
			try {
				// If start() throws, updates stop and the dialog closes, but the title, button
				// text and animations have already changed.
				SingSongMainActivity.recordStartMillis = System.currentTimeMillis();		
				SingSongMainActivity.recorder.start();
			} catch(Exception e) {
				e.printStackTrace();
				activity.stopProgressUpdates();
				activity.recordDialog.cancel();
				Toast.makeText(activity, R.string.text_opration_error, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		activity.isRecording = !activity.isRecording;						
	}
}
