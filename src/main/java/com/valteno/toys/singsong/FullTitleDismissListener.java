package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the full-title dialog of the reply screen on any click.
 */
final class FullTitleDismissListener implements android.view.View.OnClickListener {
	final FullTitleDialogListener listener;
	private final AlertDialog dialog;

	FullTitleDismissListener(FullTitleDialogListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Any click on the view closes the dialog; nothing else happens.
		dialog.dismiss();
	}
}
