package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class NoSongsDialogListener implements DialogInterface.OnClickListener {
	final UploadResultHandler2 handler;
	
	NoSongsDialogListener(UploadResultHandler2 handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// This only closes the dialog and takes no further action.
		dialog.cancel();
	}
}
