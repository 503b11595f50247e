/*
 * Any key event reaching the use progress dialog cancels it, for every key and for both press and
 * release; onKey returns false, so the event still goes on to the dialog's own key handling.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ToolUsingCancelOnKeyListener implements DialogInterface.OnKeyListener {
	final ToolUsingView				view;
	private final ProgressDialog	dialog;

	ToolUsingCancelOnKeyListener(@SuppressWarnings("hiding") final ToolUsingView view,
			final ProgressDialog dialog) {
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
