/*
 * Dialog button listener that only dismisses its own dialog. The activity reference is kept but
 * not used in onClick.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class SongListDialogDismissListener implements  DialogInterface.OnClickListener
{
	final SongListActivity activity;

	SongListDialogDismissListener(SongListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
