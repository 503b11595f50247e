/*
 * Closes the dialog passed in when the bound view is clicked, using cancel so any cancel listener
 * set on that dialog also runs.
 */
package com.valteno.toys.adapter;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
	CancelDialogListener(MyZoneAdapter adapter, Dialog dialog) {
		this.owner = adapter;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		this.dialog.cancel();
	}
	
	final MyZoneAdapter owner;
	private final Dialog dialog;
}
