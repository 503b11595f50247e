/*
 * Key listener for the purchase list's loading dialog: any key event, down or up, cancels the
 * dialog.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

/**
 * Cancels the loading dialog of the consume list on a key press.
 */
final class MyConsumeCancelKeyListener implements OnKeyListener {
	final MyConsumeListActivity activity;
	private final ProgressDialog progressDialog;

	MyConsumeCancelKeyListener(MyConsumeListActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		this.progressDialog.cancel();
		// false leaves the event unconsumed, so the dialog's own key handling still runs.
		return false;
	}
}
