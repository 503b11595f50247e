/*
 * Button listener for the used_failed alert shown by RequestResultHandler; it only dismisses that
 * alert.
 */
package com.valteno.toys.adapter;

import android.content.DialogInterface;

final class RequestDismissListener implements DialogInterface.OnClickListener {
	final RequestResultHandler handler;

	RequestDismissListener(final RequestResultHandler handler) {
		this.handler = handler;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {

		dialog.dismiss();
	}
}
