/*
 * Button handler for the no-songs alert that MainListLoadHandler builds on a -1 result; it just
 * cancels the dialog.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class NoSongsDialogListener implements DialogInterface.OnClickListener {
	final MainListLoadHandler handler;
	
	NoSongsDialogListener(MainListLoadHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
