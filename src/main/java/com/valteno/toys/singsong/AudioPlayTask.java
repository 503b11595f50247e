/*
 * Makes sure an audio file is on local storage, then plays it. The download runs off the UI
 * thread: if no file exists at the local path built from the URL, it is fetched there. Playback
 * runs on the UI thread in onPostExecute, using the activity's shared MediaPlayer, and then starts
 * a SongListPlayProgressTask to drive currentProgressBar. Several fields of SongListActivity are
 * shared across these steps: mediaPlayer, isUploading, currentProgressBar and the play state.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.valteno.toys.util.AudioPathUtil;

public final class AudioPlayTask extends AsyncTask
{
	SongListActivity activity;
	String url;

	AudioPlayTask(SongListActivity activity, String url)
	{
		this.activity = activity;
		this.url = url;
	}
	
	private String downloadAudio()
	{
		try
		{
			// onPostExecute builds the path with the same arguments, so the file checked or
			// downloaded here is the one it plays.
			String storyLocalPath = AudioPathUtil.buildLocalPath(url, (byte)0);
			if (AudioPathUtil.fileExists(storyLocalPath))
			{
				// nothing to download
			}
			else
			{
				SongListActivity.downloadFile(activity, url, storyLocalPath);
			}
		}
		catch (Exception ignored)
		{
		}
		// Always returns null, and download errors are swallowed. onPostExecute still tries to
		// play from the local path, and any failure in setDataSource or prepare is caught there.
		return null;
	}

	@Override
	protected final Object doInBackground(Object... objects)
	{
		return downloadAudio();
	}
	
	@Override
	protected final void onCancelled()
	{
		super.onCancelled();
		activity.isUploading = true;
	}
	
	@Override
    protected final void onProgressUpdate(Object... objects)
    {
    }
	
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
	}
	
	@Override
	protected final void onPostExecute(Object object)
	{
		// Set before the progress task starts, because that task's polling loop runs only while
		// SongListActivity.playState is 1.
		SongListActivity.setPlayState(activity,1);
		
		if (!this.isCancelled())
		{
			final AudioManager manager = (AudioManager)this.activity.activityContext.getSystemService(Context.AUDIO_SERVICE);
			manager.setSpeakerphoneOn(true);
			
			if (this.activity.mediaPlayer == null)
			{
				this.activity.mediaPlayer = new MediaPlayer();
			}
			
			try
			{
				// reset puts a reused player back into the idle state so a new data source can be
				// set. If reset throws, a fresh player replaces the shared one.
				this.activity.mediaPlayer.reset();
			}
			catch (Exception e)
			{
				this.activity.mediaPlayer = null;
				this.activity.mediaPlayer = new MediaPlayer();
				this.activity.mediaPlayer.reset();
			}

			try
			{
				String storyLocalPath = AudioPathUtil.buildLocalPath(url, (byte)0);
				this.activity.mediaPlayer.setDataSource(storyLocalPath);
				this.activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(activity));
				this.activity.mediaPlayer.prepare();
				this.activity.mediaPlayer.start();
				// The duration is read after prepare and start, when the player can report it.
				this.activity.currentProgressBar.setDuration(this.activity.mediaPlayer.getDuration());
				final SongListPlayProgressTask playProgressTask = new SongListPlayProgressTask(activity);
				playProgressTask.execute((Object[])null);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
