/*
 * Positive button of the alert that shows the server's msg after a use request got a reply;
 * clicking it dismisses that alert only.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class ToolUsingReplyDismissListener implements DialogInterface.OnClickListener {
	final ToolUsingResultHandler	resultHandler;

	ToolUsingReplyDismissListener(
			@SuppressWarnings("hiding") final ToolUsingResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}

	@Override
	public final void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int which) {
		dialog.dismiss();
	}
}
