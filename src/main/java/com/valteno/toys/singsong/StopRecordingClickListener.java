/*
 * Closes the recording dialog without uploading. It stops the recorder if recording, stops the
 * progress timer and cancels the dialog. isRecording ends false on every path, even when
 * stopRecording throws.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class StopRecordingClickListener implements android.view.View.OnClickListener {
	
	StopRecordingClickListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }
	
	@Override
	public final void onClick(View view)
	{
		if(activity.isRecording)
        {
            try
            {
                activity.recorder.stopRecording();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            activity.isRecording = false;
        }
        CommentViewActivity.stopProgressTimer(activity);
        activity.recordingDialog.cancel();
        activity.isRecording = false;
	}

	final CommentViewActivity activity;
}
