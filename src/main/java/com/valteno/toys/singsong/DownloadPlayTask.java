/*
 * Background download of a reply's audio into a local path, skipped when the file exists, followed
 * by playback through the activity's shared MediaPlayer with the speakerphone on. PlayProgressTask
 * updates the progress bar while the audio plays. Unlike CachedPlayTask it uses path flag 1,
 * swallows download errors, and on cancel only sets isReplyPending. It also installs
 * ReleaseOnCompletionListener, which releases the player when the audio ends. The url field must
 * name the same address as the first execute parameter.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.valteno.toys.util.AudioPathUtil;

final class DownloadPlayTask extends AsyncTask
{
    String url;
    CommentReplyViewActivity activity;

    /**
     * Any exception from building the path or downloading is swallowed and null is returned.
     * onPostExecute then still tries to play, and a missing file fails there, ending in state 0.
     */
    private String downloadAudio(String urls[])
    {
        try
        {
            String s = urls[0];
            String localPath = AudioPathUtil.buildLocalPath(s, (byte) 1);
            if (!AudioPathUtil.fileExists(localPath))
            {
                CommentReplyViewActivity.downloadFile(activity, s, localPath);
            }
        }
        catch (Exception e)
        {
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return downloadAudio((String[])params);
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        activity.isReplyPending = true;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // State 1 is applied before the cancellation check, so it is set even when the task was
        // cancelled.
        CommentReplyViewActivity.applyPlayState(activity, 1);
        if (!isCancelled())
        {
            ((AudioManager)activity.context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
            if (activity.mediaPlayer == null)
            {
                activity.mediaPlayer = new MediaPlayer();
            }
            try
            {
                // If reset throws, the catch discards the player and resets a new one, so the
                // steps below always start from a reset instance.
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
                // Flag 1 must match the flag used in downloadAudio so the player opens the file
                // that was written.
                String localPath = AudioPathUtil.buildLocalPath(url, (byte) 1);
                activity.mediaPlayer.setDataSource(localPath);
                activity.mediaPlayer.setOnCompletionListener(new ReleaseOnCompletionListener(activity));
                activity.mediaPlayer.prepare();
                activity.mediaPlayer.start();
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
