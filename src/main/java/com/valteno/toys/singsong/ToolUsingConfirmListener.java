/*
 * Confirm button of the use dialog: it sends the use request for the screen's itemId and activity,
 * then dismisses the dialog once sendToolRequest returns.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class ToolUsingConfirmListener implements DialogInterface.OnClickListener {
	final ToolUsingView	view;

	ToolUsingConfirmListener(
			@SuppressWarnings("hiding") final ToolUsingView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			@SuppressWarnings("unused") final int which) {
		this.view.sendToolRequest(this.view.itemId, this.view.activity);
		dialog.dismiss();
	}
}
