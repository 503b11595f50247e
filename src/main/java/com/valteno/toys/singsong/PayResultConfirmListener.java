/*
 * Button listener for PayResultHandler's failure alert: dismisses the earlier dialog passed in,
 * finishes the tool box activity, then dismisses the alert itself.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class PayResultConfirmListener implements OnClickListener {
	final PayResultHandler handler;
	private final DialogInterface dialog;

	PayResultConfirmListener(PayResultHandler handler, DialogInterface dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface alert, int which) {
		dialog.dismiss();
		handler.toolBoxView.activity.finish();
		alert.dismiss();
	}
}
