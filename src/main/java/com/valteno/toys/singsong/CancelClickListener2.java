package com.valteno.toys.singsong;

import android.content.DialogInterface;

/**
 * Positive button of the empty-world dialog; it only cancels the dialog.
 */
final class CancelClickListener2  implements DialogInterface.OnClickListener
{
	final SongListLoadHandler resultHandler;

	CancelClickListener2(SongListLoadHandler resultHandler)
	{
		this.resultHandler = resultHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
