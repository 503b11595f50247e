/*
 * Key listener for the gift request's progress dialog: any key event, press or release, cancels
 * the dialog, and returning false leaves the key unconsumed.
 */
package com.valteno.toys.adapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressKeyListener implements DialogInterface.OnKeyListener {
	private final ProgressDialog dialog;
	
	final FollowerAdapter adapter;

	ProgressKeyListener(final FollowerAdapter adapterref, final ProgressDialog dialog) {
		this.adapter = adapterref;
		this.dialog = dialog;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		this.dialog.cancel();
		return false;
	}

}
