/*
 * Key listener that cancels the progress dialog on every key event it receives, both press and
 * release, and returns false so the event still gets normal handling.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class PhotoItemCancelKeyListener implements OnKeyListener {
	final PhotoItemView view;
	private final ProgressDialog progressDialog;

	PhotoItemCancelKeyListener(PhotoItemView view,
			ProgressDialog progressDialog) {
		this.view = view;
		this.progressDialog = progressDialog;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		this.progressDialog.cancel();
		return false;
	}
}
