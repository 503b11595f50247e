/*
 * Dialog button handler that only dismisses the dialog it is attached to; the button index passed
 * as which is ignored.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class ToolBuyingDismissListener implements DialogInterface.OnClickListener {
	final ToolBuyingView	view;

	ToolBuyingDismissListener(@SuppressWarnings("hiding") final ToolBuyingView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int which) {
		dialog.dismiss();
	}
}
