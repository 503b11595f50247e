/*
 * Dismisses the dialog whose button was pressed; the RequestResultHandler passed in is only
 * stored.
 */
package com.valteno.toys.adapter;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	DismissDialogListener(RequestResultHandler h) {
		this.owner = h;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
	final RequestResultHandler owner;
}
