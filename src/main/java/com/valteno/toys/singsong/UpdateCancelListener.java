/*
 * Negative-button listener for the dialog built by UpdateCheckClickListener. It only cancels the
 * dialog and starts no update check.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener{
	UpdateCancelListener(final UpdateCheckClickListener parent){
		this.updateCheckOwner = parent;
	}
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	final UpdateCheckClickListener updateCheckOwner;
}
