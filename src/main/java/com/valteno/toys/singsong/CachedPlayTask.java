/*
 * Downloads a remote audio file to a local path in the background, skipping the download when the
 * file already exists, and then plays it on the UI thread through the activity's shared
 * MediaPlayer with the speakerphone on. When playback starts, a PlayProgressTask drives the
 * progress bar. The caller sets url and activity before execute. The download uses the first
 * execute parameter, while playback rebuilds the path from the url field, so both must name the
 * same address. Cancellation skips playback and restores the idle play controls.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.AudioPathUtil;

final class CachedPlayTask extends AsyncTask
{
    /**
     * Remote audio address. onPostExecute maps it to the local file with the same flag 0 used by
     * the download.
     */
    String url;
    CommentReplyViewActivity activity;

    @Override
    protected final Object doInBackground(Object params[])
    {
        String s = ((String[])params)[0];
        // The flag 0 passed here must match the one in onPostExecute, or the player opens a path
        // that this task never wrote.
        String localPath = AudioPathUtil.buildLocalPath(s, (byte) 0);
        if (!AudioPathUtil.fileExists(localPath))
        {
            CommentReplyViewActivity.downloadFile(activity, s, localPath);
        }
        return null;
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        // The download spinner is hidden and its animation stopped, and the play icon is
        // restored.
        activity.downloadingIndicator.setVisibility(View.INVISIBLE);
        activity.downloadingIndicator.clearAnimation();
        activity.progressIcon.setImageResource(R.drawable.audio_play_button);
        activity.progressIcon.destroyDrawingCache();
        activity.isReplyPending = true;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // State 1 is applied before the cancellation check, and defaultState is switched to
        // STATE_STOPPED on every completion.
        CommentReplyViewActivity.applyPlayState(activity, 1);
        CommentReplyViewActivity.defaultState = CommentReplyViewActivity.STATE_STOPPED;
        if (!isCancelled())
        {
            ((AudioManager)activity.context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
            if (activity.mediaPlayer == null)
            {
                activity.mediaPlayer = new MediaPlayer();
            }
            // An existing player is reset so it accepts a new data source. If reset throws, the
            // player is replaced by a fresh instance and reset again.
            try
            {
                activity.mediaPlayer.reset();
            }
            catch (Exception exception)
            {
                activity.mediaPlayer = null;
                activity.mediaPlayer = new MediaPlayer();
                activity.mediaPlayer.reset();
            }
            try
            {
                String localPath = AudioPathUtil.buildLocalPath(url, (byte) 0);
                activity.mediaPlayer.setDataSource(localPath);
                activity.mediaPlayer.setOnCompletionListener(new StopOnCompletionListener(activity));
                // prepare runs synchronously on the UI thread. A failure here, in setDataSource or
                // in start lands in the catch, which applies state 0.
                activity.mediaPlayer.prepare();
                activity.mediaPlayer.start();
                // The bar's maximum is the duration in milliseconds, the same unit
                // PlayProgressTask publishes as the current position.
                activity.playProgressBar.setMax(activity.mediaPlayer.getDuration());
                (new PlayProgressTask(activity)).execute((Object[]) null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                CommentReplyViewActivity.applyPlayState(activity, 0);
            }
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object params[])
    {
    }
}
