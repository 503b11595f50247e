/*
 * Positive-button listener for the upload-failure alert built by CardRechargeResultHandler; a
 * click only dismisses that dialog, with no further action.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class CardRechargeFailureDismissListener implements OnClickListener {
	final CardRechargeResultHandler handler;

	CardRechargeFailureDismissListener(CardRechargeResultHandler handler) {
		this.handler = handler;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
