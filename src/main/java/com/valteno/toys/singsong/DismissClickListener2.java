package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class DismissClickListener2 implements  DialogInterface.OnClickListener
{
	final SongListActivity activity;

	DismissClickListener2(SongListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
