/*
 * Cancels the buy progress dialog on any key event, whatever the key or action, so a press and a
 * release each call cancel; returning false leaves the event unconsumed for normal dialog key
 * handling.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ToolBuyingCancelOnKeyListener implements DialogInterface.OnKeyListener {
	final ToolBuyingView			view;
	private final ProgressDialog	dialog;

	ToolBuyingCancelOnKeyListener(
			@SuppressWarnings("hiding") final ToolBuyingView view, final ProgressDialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(@SuppressWarnings("unused") final DialogInterface dlg,
			@SuppressWarnings("unused") final int keyCode, @SuppressWarnings("unused") final KeyEvent evt) {
		this.dialog.cancel();
		return false;
	}
}
