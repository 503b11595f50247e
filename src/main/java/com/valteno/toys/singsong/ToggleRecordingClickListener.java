/*
 * One button that starts and stops a recording, with activity.isLoading as the recording flag.
 * Each click reveals the counter and recorder views. When idle, it starts the countdown, the
 * animations and the recorder. When recording, it stops the recorder, swaps the record dialog for
 * the upload dialog and stops the countdown. The flag flips only after the recorder call succeeds.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class ToggleRecordingClickListener implements OnClickListener {
	final SongListActivity activity;
	
	private final View button;
	private final View panel;
	
	ToggleRecordingClickListener(SongListActivity activity, View button, View panel) {
		this.activity = activity;
		this.button = button;
		this.panel = panel;
	}
	
	@Override
	public final void onClick(View view) {
		// These visibility changes run on every click, before the branch, so they also happen when
		// a start or stop fails.
		button.setVisibility(View.GONE);
		activity.recordDialog.findViewById(R.id.add_music_button_desc).setVisibility(View.GONE);
		activity.recordDialog.getWindow().findViewById(R.id.line).setVisibility(View.VISIBLE);
		activity.recordDialog.getWindow().findViewById(R.id.recorder_image).setVisibility(View.VISIBLE);
		activity.recordDialog.getWindow().findViewById(R.id.recorder_time_counter).setVisibility(View.VISIBLE);
		if (activity.isLoading) {
			activity.recordDialog.getWindow().findViewById(R.id.recording_image_left).setVisibility(View.GONE);
			activity.recordDialog.getWindow().findViewById(R.id.recording_image_right).setVisibility(View.GONE);
			((TextView)panel.findViewById(R.id.button_text)).setText(activity.getString(R.string.start_recording_text));
			
			try {
				// The stop time is stamped before stop() is called, so it is set even when
				// stopping fails.
				SongListActivity.recordStopMillis = System.currentTimeMillis();
				// A recorder failure closes the dialog without offering the recording for upload.
				SongListActivity.recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
				activity.recordDialog.cancel();
				activity.stopProgressUpdates();
				activity.isLoading = false;
				Toast.makeText(activity, R.string.text_opration_error, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// On this path the record dialog is closed before the upload dialog is shown, the
			// reverse of the countdown's order.
			activity.recordDialog.cancel();
			activity.showUploadDialog();
			activity.stopProgressUpdates();
		} else {
			// Pointed at this dialog's counter view before progress updates start, because
			// RecordCountdownRunnable writes the remaining time into titleText.
			activity.titleText = (TextView) activity.recordDialog.getWindow().findViewById(R.id.recorder_time_counter);
			activity.startProgressUpdates();
			
			Animation animation = AnimationUtils.loadAnimation(activity.activityContext, R.anim.property_animator);
			activity.recordDialog.getWindow().findViewById(R.id.recording_image_left).startAnimation(animation);
			activity.recordDialog.getWindow().findViewById(R.id.recording_image_right).startAnimation(animation);
			
			activity.recordDialog.setTitle(activity.getString(R.string.recording_dialog_title_to_stop));
			((TextView) panel.findViewById(R.id.button_text)).setText(R.string.stop_button_text);
			try {
				// The start time is stamped just before start(), so a failing start still leaves
				// it updated.
				SongListActivity.recordStartMillis =  System.currentTimeMillis();
				SongListActivity.recorder.start();
			} catch (Exception e) {
				e.printStackTrace();
				// Nothing records: the countdown stops, the dialog closes and the state stays "not recording".
				activity.stopProgressUpdates();
				activity.recordDialog.cancel();
				Toast.makeText(activity, R.string.text_opration_error, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// The toggle flips here; a failed start or stop has returned above.
		activity.isLoading = !activity.isLoading;
	}
}
