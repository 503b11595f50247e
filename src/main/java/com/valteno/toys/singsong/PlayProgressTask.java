/*
 * Background loop that polls the activity's shared MediaPlayer every 200 ms and pushes the
 * position to playProgressBar on the UI thread. The bar's maximum is set to the duration by the
 * task that started playback. The loop ends when playState is not 1, the player is null, or the
 * position reaches the duration. A final position of 0 is always published.
 */
package com.valteno.toys.singsong;

import android.os.AsyncTask;
import android.util.Log;

public final class PlayProgressTask extends AsyncTask
{
    final CommentReplyViewActivity activity;

    public PlayProgressTask(CommentReplyViewActivity commentreplyviewactivity)
    {
        activity = commentreplyviewactivity;
    }

    // Publishes the player position every 200 ms while playback is running, then resets to 0.
    private String playProgressLoop()
    {
        try
        {
            // The condition is re-evaluated on each pass. With a 3000 ms track and playState
            // staying 1, that gives about 15 updates before the position reaches the duration.
            while (CommentReplyViewActivity.playState == 1 && activity.mediaPlayer != null && activity.mediaPlayer.getCurrentPosition() < activity.mediaPlayer.getDuration())
            {
                try
                {
                    publishProgress(new Integer[] {
                        Integer.valueOf(activity.mediaPlayer.getCurrentPosition())
                    });
                    Thread.sleep(200L);
                }
                catch (Exception e)
                {
                    Log.e("PlayProgressTask:", (new StringBuilder()).append(e.getMessage()).toString());
                }
            }
        }
        catch (Exception exception)
        {
            Log.e("PlayProgressTask.doInBackground@SlongListAcitivity:", (new StringBuilder()).append(exception.getMessage()).toString());
            return null;
        }
        finally
        {
            // The finally block publishes 0 on every exit path, including the outer catch, so the
            // bar always returns to the start.
            publishProgress(new Integer[] {
                Integer.valueOf(0)
            });
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return playProgressLoop();
    }

    @Override
    protected final void onProgressUpdate(Object params[])
    {
        Integer[] positions = (Integer[])params;
        // The value is the position in milliseconds, the same unit as the bar maximum set from
        // getDuration.
        activity.playProgressBar.setProgress(positions[0]);
    }
}
