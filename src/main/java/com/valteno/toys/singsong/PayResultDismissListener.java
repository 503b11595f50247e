/*
 * Button listener for PayResultHandler's server-message alert; a click only dismisses that alert
 * and leaves the activity open.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class PayResultDismissListener implements OnClickListener {
	final PayResultHandler handler;

	PayResultDismissListener(PayResultHandler handler) {
		this.handler = handler;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
