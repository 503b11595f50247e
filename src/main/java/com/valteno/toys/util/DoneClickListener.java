/*
 * Dialog button handler that only dismisses the dialog it was pressed in.
 */
package com.valteno.toys.util;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
final class DoneClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
