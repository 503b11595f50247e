package com.valteno.toys.singsong;

import com.valteno.toys.singsongloo.R;

/**
 * Posted once a second on the activity handler to count down the remaining recording seconds.
 */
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
        CommentViewActivity current = activity;
        current.countdown = current.countdown - 1;
        // Below 11 seconds the alert title is used in red (0xffff0000); otherwise the warning
        // title is used in opaque black.
        if (activity.countdown < 11)
        {
            activity.countdownView.setTextColor(0xffff0000);
            activity.countdownView.setText((new StringBuilder(String.valueOf((String)activity.getResources().getText(R.string.record_alert_title)))).append(activity.countdown).append((String)activity.getResources().getText(R.string.time_unit)).toString());
        } else
        {
            // -16777216 is 0xff000000, opaque black.
            activity.countdownView.setTextColor(-16777216);
            activity.countdownView.setText((new StringBuilder(String.valueOf((String)activity.getResources().getText(R.string.record_warning_title)))).append(activity.countdown).append((String)activity.getResources().getText(R.string.time_unit)).toString());
        }
        if (activity.countdown <= 0)
        {
            try
            {
                CommentViewActivity.recordStartTime = System.currentTimeMillis();
                // A failing recorder.stop() is logged, and the cleanup below still runs.
                activity.recorder.stop();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            activity.stopRecording();
            CommentViewActivity.onRecordingTimeout(activity);
            activity.countdownTimer.cancel();
            return;
        } else
        {
            // Reschedules itself; nothing else keeps the countdown going.
            activity.handler.postDelayed(this, 1000L);
            return;
        }
    }
}
