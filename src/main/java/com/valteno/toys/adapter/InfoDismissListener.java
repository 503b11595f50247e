/*
 * Dismisses the fixed-text failure dialog from CrossResultHandler when its button is pressed; the
 * handler passed in is only stored.
 */
package com.valteno.toys.adapter;

import android.content.DialogInterface;

final class InfoDismissListener implements DialogInterface.OnClickListener {
	InfoDismissListener(CrossResultHandler h) {
		this.owner = h;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
	final CrossResultHandler owner;
}
