/*
 * Receives the gift request's reply, shows it in an alert, then cancels the progress dialog opened
 * by submitRequest. A what of -1 shows the fixed used_failed text; any other reply takes its text
 * from the msg field of a JSON string stored under "msg" in the message data.
 */
package com.valteno.toys.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.singsongloo.R;

import org.json.JSONObject;

final class RequestResultHandler extends Handler {
	final FollowerAdapter adapter;
	private final Context context;
	private final ProgressDialog dialog;

	RequestResultHandler(final FollowerAdapter adapterref, final Context context,
			final ProgressDialog dialog) {
		this.adapter = adapterref;
		this.context = context;
		this.dialog = dialog;
	}

	public final void handleMessage(Message msg) {

		if (msg.what == -1) {
			new AlertDialog.Builder(context)
					.setTitle(context.getText(R.string.information))
					.setMessage(context.getText(R.string.used_failed))
					.setPositiveButton(context.getText(R.string.dialog_i_know),
							new RequestDismissListener(this)).show();
		} else {

			String m = null;

			// If the data or JSON is missing or malformed, m stays null and the alert shows a
			// title with no message.
			try {
				JSONObject jobj = new JSONObject(msg.getData().getString("msg"));
				m = jobj.getString("msg");
			} catch (Exception e) {

			}

			new AlertDialog.Builder(context)
					.setTitle(context.getText(R.string.information))
					.setMessage(m)
					.setPositiveButton(context.getText(R.string.dialog_i_know),
							new DismissDialogListener(this)).show();
		}

		// The progress dialog is cancelled on both paths, after the alert has been shown.
		dialog.cancel();

	}

}
