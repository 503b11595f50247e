/*
 * Shows the answer to a buy request from ToolBuyingRequestRunnable, then cancels the progress
 * dialog after either alert. A code of exactly "OK" in the message data brings up the thank-you
 * alert; any other code, or none, shows the data's msg text.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.singsongloo.R;

final class ToolBuyingResultHandler extends Handler {
	final ToolBuyingView			view;
	private final ProgressDialog	dialog;

	ToolBuyingResultHandler(@SuppressWarnings("hiding") final ToolBuyingView view,
			final ProgressDialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// The match is case-sensitive, so "ok" takes the failure branch; a message sent without
		// data still yields an empty bundle, leaving code null.
		if (msg.getData().getString("code") != null && msg.getData().getString("code").equals("OK")) {
			new AlertDialog.Builder(this.view.activity).setTitle(this.view.getText(R.string.information)).setMessage(
					this.view.getText(R.string.buy_success_thank_you)).setPositiveButton(this.view
					.getText(R.string.dialog_i_know), new ToolBuyingSuccessDismissListener(this)).show();
		} else {
			// The server's msg text is shown as it is; a missing one is the failure title.
			new AlertDialog.Builder(this.view.activity).setTitle(this.view.getText(R.string.information)).setMessage(
					msg.getData().getString("msg")).setPositiveButton(this.view.getText(R.string.dialog_i_know),
					new ToolBuyingErrorDismissListener(this)).show();
		}
		this.dialog.cancel();
	}
}
