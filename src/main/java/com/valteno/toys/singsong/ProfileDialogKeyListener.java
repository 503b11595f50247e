package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Cancels the loading dialog on any key event and still lets the event go on.
 */
final class ProfileDialogKeyListener implements DialogInterface.OnKeyListener {
	final UserProfileActivity activity;
	private final ProgressDialog dialog;

	ProfileDialogKeyListener(UserProfileActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		// Any key event cancels, key-up included.
		this.dialog.cancel();
		// false lets the key go on to the dialog after cancelling.
		return false;
	}
}
