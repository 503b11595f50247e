/*
 * Key listener that cancels the load progress dialog on any key event of any key, whether down or
 * up.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class SingleThreadMessageProgressKeyListener implements OnKeyListener {
	final SingleThreadMessageViewActivity activity;
	
	private final ProgressDialog dialog;
	
	SingleThreadMessageProgressKeyListener(SingleThreadMessageViewActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Uses the stored dialog, not the parameter that shadows it; returning false lets the
		// event go on to default handling.
		this.dialog.cancel();
		return false;
	}
}
