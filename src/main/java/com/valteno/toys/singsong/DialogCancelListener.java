/*
 * Dialog button handler that only cancels the dialog it was clicked in; the button id is ignored.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	final SingSongMainActivity activity;
	
	DialogCancelListener(SingSongMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
