/*
 * Dialog key listener that cancels the given progress dialog on any key event, whatever the key or
 * action. It returns false so the dialog still handles the event normally.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class CancelKeyListener  implements DialogInterface.OnKeyListener
{
	final SongListActivity activity;
	private final ProgressDialog progressDialog;

	CancelKeyListener(SongListActivity activity, ProgressDialog progressDialog)
	{
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode,
			KeyEvent event)
	{
		this.progressDialog.cancel();
		return false;
	}
}
