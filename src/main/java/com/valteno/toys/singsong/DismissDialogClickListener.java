/*
 * Click listener that cancels the dialog it was built with, whichever view was clicked.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DismissDialogClickListener implements OnClickListener {
	final SongListActivity activity;
	private final Dialog dialog;
	
	DismissDialogClickListener(SongListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
			// cancel() rather than dismiss() also fires any cancel listener set on the dialog.
			dialog.cancel();
	}
}
