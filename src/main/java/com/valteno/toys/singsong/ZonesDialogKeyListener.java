/*
 * Attached to a ProgressDialog, it cancels that dialog on each key event it receives, key down and
 * key up alike.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Any key cancels the loading dialog.
 */
final class ZonesDialogKeyListener implements DialogInterface.OnKeyListener {
	final ZonesChoosingListActivity activity;

	ZonesDialogKeyListener(ZonesChoosingListActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		this.dialog.cancel();
		// Returning false leaves the event unconsumed, so normal key handling still runs.
		return false;
	}

	private final ProgressDialog dialog;
}
