/*
 * Positive button of the thank-you alert shown after a successful buy; a tap only dismisses that
 * alert and does not finish the buying screen.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class ToolBuyingSuccessDismissListener implements DialogInterface.OnClickListener {
	final ToolBuyingResultHandler	resultHandler;

	ToolBuyingSuccessDismissListener(
			@SuppressWarnings("hiding") final ToolBuyingResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}

	@Override
	public final void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int which) {
		dialog.dismiss();
	}
}
