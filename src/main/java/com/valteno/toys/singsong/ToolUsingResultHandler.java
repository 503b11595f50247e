/*
 * Shows a tool use outcome from ToolUsingRequestRunnable as an alert, then cancels the progress
 * dialog in both branches. What -1 shows the fixed failure text; any other message has its "msg"
 * data parsed as JSON for the inner msg field.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.singsongloo.R;

import org.json.JSONObject;

final class ToolUsingResultHandler extends Handler {
	final ToolUsingView				view;
	private final ProgressDialog	dialog;

	ToolUsingResultHandler(@SuppressWarnings("hiding") final ToolUsingView view,
			final ProgressDialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (msg.what == -1) { // no response from the server
			new AlertDialog.Builder(this.view.activity).setTitle(this.view.getText(R.string.information)).setMessage(
					this.view.getText(R.string.used_failed)).setPositiveButton(
					this.view.getText(R.string.dialog_i_know), new ToolUsingNoReplyDismissListener(this)).show();
		} else {
			String msgs = null;
			try {
				// Example: {"msg":"Done"} shows Done; a non-JSON reply, or one without msg, throws
				// and leaves msgs null, so the alert gets a null message.
				final JSONObject json = new JSONObject(msg.getData().getString("msg"));
				msgs = json.getString("msg");
			} catch (final Exception e) {
				msgs = null;
			}
			new AlertDialog.Builder(this.view.activity).setTitle(this.view.getText(R.string.information)).setMessage(
					msgs).setPositiveButton(this.view.getText(R.string.dialog_i_know),
					new ToolUsingReplyDismissListener(this)).show();
		}
		this.dialog.cancel();
	}
}
