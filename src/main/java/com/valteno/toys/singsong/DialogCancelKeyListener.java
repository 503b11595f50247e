/*
 * Cancels the given progress dialog on any key event the dialog receives.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogCancelKeyListener implements DialogInterface.OnKeyListener
{
	final SingSongMainActivity activity;

	private final ProgressDialog dialog;

	DialogCancelKeyListener(SingSongMainActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialogin, int keyCode,
			KeyEvent event)
	{
		// Every key, on both press and release, cancels the dialog. Returning false leaves the
		// event to the dialog's own handling.
		dialog.cancel();
		return false;
	}
}
