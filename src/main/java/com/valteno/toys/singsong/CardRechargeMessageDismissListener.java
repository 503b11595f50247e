/*
 * Positive-button listener for the alert that shows the server's msg text after a recharge upload;
 * a click only dismisses the dialog.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class CardRechargeMessageDismissListener implements OnClickListener {
	final CardRechargeResultHandler handler;

	CardRechargeMessageDismissListener(CardRechargeResultHandler handler) {
		this.handler = handler;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
