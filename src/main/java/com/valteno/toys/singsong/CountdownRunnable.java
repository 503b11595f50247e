/*
 * Recording countdown that runs on the activity's handler and shares progressValue, recorder,
 * handler and the dialogs with CommentViewActivity. Each run decrements the remaining seconds and
 * redraws the counter label. It then either reposts itself one second later or, at zero, stops the
 * recorder and hands over to the upload dialog. StopCountdownListener ends the loop early by
 * removing activity.progressTask from the same handler.
 */
package com.valteno.toys.singsong;

import android.graphics.Color;

import com.valteno.toys.singsongloo.R;

final class CountdownRunnable
    implements Runnable
{
    final CommentViewActivity activity;

    CountdownRunnable(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    // Ticks once a second; when the countdown reaches zero the recording is stopped.
    @Override
    public final void run()
    {
        // The decrement happens before the checks. For example, a value of 12 becomes 11 and is
        // shown in black, while 11 becomes 10 and is shown in red.
        activity.progressValue = activity.progressValue - 1;
        // Below 11 seconds the alert title is used in red; otherwise the warning title is used in
        // black.
        if (activity.progressValue < 11)
        {
            activity.timeCounter.setTextColor(Color.RED);
            // The label is the title text, then the number, then the unit string concatenated.
            // With 7 seconds left it reads alert title + "7" + unit.
            activity.timeCounter.setText((new StringBuilder(String.valueOf((String)activity.getResources().getText(R.string.record_alert_title)))).append(activity.progressValue).append((String)activity.getResources().getText(R.string.time_unit)).toString());
        } else
        {
            activity.timeCounter.setTextColor(Color.BLACK);
            activity.timeCounter.setText((new StringBuilder(String.valueOf((String)activity.getResources().getText(R.string.record_warning_title)))).append(activity.progressValue).append((String)activity.getResources().getText(R.string.time_unit)).toString());
        }
        if (activity.progressValue <= 0)
        {
            try
            {
                // endTime is stamped before stop. A failing stop is only logged, so the upload
                // dialog still appears.
                CommentViewActivity.endTime = System.currentTimeMillis();
                activity.recorder.stop();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            // Returning without a repost ends the loop. isRecording is cleared only after the
            // timer is stopped and the recording dialog is cancelled.
            activity.showUploadRecordingDialog();
            CommentViewActivity.stopProgressTimer(activity);
            activity.recordingDialog.cancel();
            activity.isRecording = false;
            return;
        } else
        {
            activity.handler.postDelayed(this, 1000L);
            return;
        }
    }
}
