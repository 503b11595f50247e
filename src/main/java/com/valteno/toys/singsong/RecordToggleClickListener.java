/*
 * One button both starts and stops a voice recording in the activity's recordingDialog, switching
 * on the shared isRecording flag. Starting looks up the time counter, starts the progress timer
 * and both animations, relabels the button and records the start time. Stopping records the end
 * time, stops the recorder, closes the dialog and opens the upload dialog. startTime and endTime
 * are static fields of CommentViewActivity.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class RecordToggleClickListener implements android.view.View.OnClickListener {
	
	RecordToggleClickListener(CommentViewActivity commentviewactivity, View view)
    {
        activity = commentviewactivity;
        recordingInnerView = view;
    }
	@Override
	public final void onClick(View view)
    {
        if(activity.isRecording)
        {
            activity.recordingDialog.getWindow().findViewById(R.id.recording_image_left);
            activity.recordingDialog.getWindow().findViewById(R.id.recording_image_right);
            ((TextView)recordingInnerView.findViewById(R.id.button_text)).setText(activity.getString(R.string.start_recording_text));
            try
            {
                // endTime is set before stopRecording, so it marks the click time even if stopping
                // throws.
                CommentViewActivity.endTime = System.currentTimeMillis();
                activity.recorder.stopRecording();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            // The upload dialog opens even when stopRecording threw, since that exception is only
            // logged.
            activity.recordingDialog.cancel();
            activity.showUploadRecordingDialog();
            CommentViewActivity.stopProgressTimer(activity);
        } else
        {
            // timeCounter is looked up from the current dialog window before startProgressTimer,
            // which is given only the activity.
            activity.timeCounter = (TextView)activity.recordingDialog.getWindow().findViewById(R.id.recorder_time_counter);
            CommentViewActivity.startProgressTimer(activity);
            // The same Animation instance drives both images, so they run in step.
            Animation animation = AnimationUtils.loadAnimation(activity.context, R.anim.property_animator);
            ((ImageView)activity.recordingDialog.getWindow().findViewById(R.id.recording_image_left)).startAnimation(animation);
            ((ImageView)activity.recordingDialog.getWindow().findViewById(R.id.recording_image_right)).startAnimation(animation);
            activity.recordingDialog.setTitle(activity.getString(R.string.recording_dialog_title_to_stop));
            ((TextView)recordingInnerView.findViewById(R.id.button_text)).setText(R.string.stop_button_text);
            try
            {
                // The start time is stored before starting; a failed start closes the dialog, not recording.
                CommentViewActivity.startTime = System.currentTimeMillis();
                activity.recorder.startRecording();
            }
            catch(Exception exception1)
            {
                exception1.printStackTrace();
                CommentViewActivity.stopProgressTimer(activity);
                activity.recordingDialog.cancel();
                Toast.makeText(activity, R.string.text_opration_error, Toast.LENGTH_SHORT).show();
                // Returning here skips the flag flip below, so isRecording stays false after a
                // failed start.
                return;
            }
        }
        // The flag flips after either branch, even if stop failed.
        activity.isRecording = !activity.isRecording;
    }

    final CommentViewActivity activity;
    private final View recordingInnerView;
}
