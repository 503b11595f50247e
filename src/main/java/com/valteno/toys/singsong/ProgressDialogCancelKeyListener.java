/*
 * Key listener for MyToolBoxView's progress dialog: any key event cancels the dialog, and
 * returning false leaves the event unconsumed so default handling still runs.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class ProgressDialogCancelKeyListener implements OnKeyListener {
	final MyToolBoxView toolBoxView;
	private final ProgressDialog progressDialog;

	ProgressDialogCancelKeyListener(MyToolBoxView toolBoxView,
			ProgressDialog progressDialog) {
		this.toolBoxView = toolBoxView;
		this.progressDialog = progressDialog;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		this.progressDialog.cancel();
		return false;
	}
}
