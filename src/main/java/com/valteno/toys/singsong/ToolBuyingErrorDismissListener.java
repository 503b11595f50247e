/*
 * Positive button of the failure alert that ToolBuyingResultHandler builds; tapping it dismisses
 * that alert and nothing more, whichever button index is passed.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class ToolBuyingErrorDismissListener implements DialogInterface.OnClickListener {
	final ToolBuyingResultHandler	resultHandler;

	ToolBuyingErrorDismissListener(
			@SuppressWarnings("hiding") final ToolBuyingResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}

	@Override
	public final void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int which) {
		dialog.dismiss();
	}
}
