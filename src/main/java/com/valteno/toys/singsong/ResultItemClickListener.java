/*
 * Item click listener for the song list. A tap on any row passes the tapped row view to the
 * activity's openComments; the position and id are not used.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.widget.AdapterView;

final class ResultItemClickListener implements AdapterView.OnItemClickListener
{
	final SongListLoadHandler resultHandler;

	ResultItemClickListener(SongListLoadHandler resultHandler)
	{
		this.resultHandler = resultHandler;
	}

	@Override
	public final void onItemClick(AdapterView<?> av, View v, int position, long l)
	{
		this.resultHandler.activity.openComments(v);
	}
}
