/*
 * Cancels the progress dialog on any key event it receives, then returns false so the event still
 * goes on to the dialog's normal handling.
 */
package com.valteno.toys.adapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ChangeWorldKeyListener implements DialogInterface.OnKeyListener {
	ChangeWorldKeyListener(ChangeWorldClickListener l, ProgressDialog d) {
		this.owner = l;
		this.progressDialog = d;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		this.progressDialog.cancel();
		return false;
	}
	
	final ChangeWorldClickListener owner;
	private final ProgressDialog progressDialog;
}
