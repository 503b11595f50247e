package com.valteno.toys.singsong;

import android.view.View;

/**
 * Stops any running recording, closes the recording dialog and clears the flag.
 */
final class StopRecordingClickListener implements android.view.View.OnClickListener {
	
	StopRecordingClickListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }
	
	@Override
	public final void onClick(View view)
	{
		if(activity.recording)
        {
            // A failed stop is only logged, so the dialog still closes and the flag is cleared.
            try
            {
                activity.recorder.stopRecording();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            activity.recording = false;
        }
        activity.recordingDialog.cancel();
        activity.recording = false;
	}

	final CommentViewActivity activity;
}
