/*
 * Downloads an audio file on a background thread when no local copy exists, then plays the local
 * file and updates the activity's play button and download indicator. doInBackground takes the URL
 * from its first parameter, while onPostExecute rebuilds the local path from the url field set in
 * the constructor. Both callbacks first hide the indicator and restore the play image. The task
 * writes directly into the activity's shared fields musicPlayer, playing and ready.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.AudioPathUtil;
import com.valteno.toys.util.HttpUtil;

final class JokeShakeAudioLoadTask extends AsyncTask {
    final JokeForShakeItViewActivity activity;

    public JokeShakeAudioLoadTask(JokeForShakeItViewActivity paramJokeForShakeItViewActivity, String paramString) {
        this.activity = paramJokeForShakeItViewActivity;
        this.url = paramString;
    }

    protected final Object doInBackground(Object[] params) {
        String url = ((String[])params)[0];
        // The same (byte)0 flag is used when onPostExecute builds the path, so the file checked
        // and downloaded here is the one played later.
        String filePath = AudioPathUtil.buildLocalPath(url, (byte)0);
        // An existing local copy skips the download, so replaying a clip costs no network traffic.
        if (!AudioPathUtil.fileExists(filePath)) {
            HttpUtil.downloadFile(url, filePath);
        }
        return null;
    }

    protected final void onCancelled() {
        super.onCancelled();
        this.activity.downloadIndicator.setVisibility(View.INVISIBLE);
        this.activity.downloadIndicator.clearAnimation();
        this.activity.playButton.setImageResource(R.drawable.audio_play_button);
        this.activity.playButton.destroyDrawingCache();
        this.activity.ready = true;
    }

    protected final void onPostExecute(Object result) {
        this.activity.downloadIndicator.setVisibility(View.INVISIBLE);
        this.activity.downloadIndicator.clearAnimation();
        this.activity.playButton.setImageResource(R.drawable.audio_play_button);
        this.activity.playButton.destroyDrawingCache();
        // A cancelled task still gets the indicator and button reset above, but no player is
        // created and the speakerphone is left as it was.
        if (!isCancelled()) {
            ((AudioManager)this.activity.activityContext.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
            // Each run creates a new MediaPlayer and stores it on the activity, replacing any
            // player held there.
            this.activity.musicPlayer = new MediaPlayer();
            this.activity.musicPlayer.reset();
            try {
                String filePath = AudioPathUtil.buildLocalPath(this.url, (byte)0);
                this.activity.musicPlayer.setDataSource(filePath);
                this.activity.musicPlayer.setOnCompletionListener(new JokeShakeCompletionListener(this.activity));
                this.activity.musicPlayer.prepare();
                this.activity.musicPlayer.start();
            } catch (Exception e) {
                // A failure in setDataSource, prepare or start releases the new player and clears
                // playing, which leaves the play image shown.
                e.printStackTrace();
                this.activity.musicPlayer.release();
                this.activity.playing = false;
                return;
            }
            // Only reached after start succeeded, so the pause image appears only while audio is
            // actually playing.
            this.activity.downloadIndicator.setVisibility(View.INVISIBLE);
            this.activity.playButton.setImageResource(R.drawable.audio_pause_button);
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }

    protected final void onProgressUpdate(Object[] values) {
    }

    String url;
}
