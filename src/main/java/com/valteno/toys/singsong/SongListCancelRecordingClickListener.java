/*
 * Cancel button of the record dialog. If isLoading is set, it stops the shared static recorder and
 * logs any failure. It then cancels the dialog and clears isLoading.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class SongListCancelRecordingClickListener implements View.OnClickListener
{
	final SongListActivity activity;

	SongListCancelRecordingClickListener(SongListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		if (this.activity.isLoading)
		{
			try
			{
				SongListActivity.recorder.stopRecording();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		this.activity.recordDialog.cancel();
		this.activity.isLoading = false;
	}
}
