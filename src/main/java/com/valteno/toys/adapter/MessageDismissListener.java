package com.valteno.toys.adapter;

import android.content.DialogInterface;

/**
 * Dismisses the server message alert.
 */
final class MessageDismissListener implements DialogInterface.OnClickListener {
	MessageDismissListener(CrossResultHandler h) {
		this.owner = h;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
	final CrossResultHandler owner;
}
