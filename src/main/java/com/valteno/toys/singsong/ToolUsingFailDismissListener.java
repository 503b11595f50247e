/*
 * Dismisses the dialog it is attached to on click and does nothing else, whichever button index is
 * passed.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class ToolUsingFailDismissListener implements DialogInterface.OnClickListener {
	final ToolUsingView	view;

	ToolUsingFailDismissListener(
			@SuppressWarnings("hiding") final ToolUsingView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			@SuppressWarnings("unused") final int which) {
		dialog.dismiss();
	}
}
