/*
 * Background task that tracks playback of the activity's MediaPlayer. Every 200 ms it publishes
 * the player's current position to currentProgressBar on the UI thread. It keeps going while
 * SongListActivity.playState is 1, the player is non-null and the position is below the duration.
 * However the loop ends, the finally block publishes 0, which sets the bar back to the start.
 */
package com.valteno.toys.singsong;

import android.os.AsyncTask;
import android.util.Log;

public final class SongListPlayProgressTask extends AsyncTask
{
	final SongListActivity activity;

	public SongListPlayProgressTask(SongListActivity activity)
	{
		this.activity = activity;
	}
	
	private String trackPlayback()
	{
		try
		{
			while(SongListActivity.playState == 1 && this.activity.mediaPlayer != null && this.activity.mediaPlayer.getCurrentPosition() < this.activity.mediaPlayer.getDuration())
			{
				try
				{
					// An error inside one tick is logged and the loop goes on, so a failed
					// position read or an interrupted sleep does not end tracking.
					publishProgress(new Integer[]{Integer.valueOf(this.activity.mediaPlayer.getCurrentPosition())});
					Thread.sleep(200L);
				}
				catch (Exception e)
				{
					Log.e("PlayProgressTask:", e.getMessage());
				}
			}
		}
		catch (Exception e)
		{
			String errMsg = e.getMessage();
			if(errMsg == null)
			{
				errMsg = "null";
			}
			Log.e("PlayProgressTask.doInBackground@SlongListAcitivity:", errMsg);
		}
		finally
		{
			publishProgress(new Integer[]{Integer.valueOf(0)});
		}
		return null;
	}
	
	@Override
	protected final Object doInBackground(Object... objects)
	{
		return trackPlayback();
	}
	
	@Override
    protected final void onProgressUpdate(Object... objects)
    {
		// Every value comes from publishProgress above as an Integer array, so this cast matches.
		final Integer[] values = (Integer[])objects;
		this.activity.currentProgressBar.setPosition(values[0].intValue());
    }
}
