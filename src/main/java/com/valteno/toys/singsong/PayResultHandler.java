/*
 * Reports the outcome that a background task posts as a Message, and cancels the progress dialog
 * on both paths. When what is -1, it shows a fixed failure alert whose button also closes the
 * activity. Any other message gets an alert with the server reply's msg field.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.singsongloo.R;

import org.json.JSONObject;

final class PayResultHandler extends Handler {
	final MyToolBoxView toolBoxView;
	private final ProgressDialog progressDialog;
	private final DialogInterface dialog;

	PayResultHandler(MyToolBoxView toolBoxView,ProgressDialog progressDialog, DialogInterface dialog) {
		this.toolBoxView = toolBoxView;
		this.progressDialog = progressDialog;
		this.dialog = dialog;
	}

	public final void handleMessage(Message message) {
		if (message.what == -1) {
			new AlertDialog.Builder(this.toolBoxView.activity).setTitle(
					this.toolBoxView.getText(R.string.information)).setMessage(
					this.toolBoxView.getText(R.string.used_failed))
					.setPositiveButton(this.toolBoxView.getText(R.string.dialog_i_know),
							new PayResultConfirmListener(this, this.dialog)).show();
		} else {
			String msg = null;
			try {
				  // The bundle's "msg" entry is parsed as JSON and its own msg field is taken; any
				  // failure, including a missing entry, leaves msg null and the alert still shows.
				  msg = new JSONObject(message.getData().getString("msg")).getString("msg");
			} catch (Exception e) {
			}
			new AlertDialog.Builder(toolBoxView.activity).setTitle(
					toolBoxView.getText(R.string.information)).setMessage(
					msg).setPositiveButton(
					toolBoxView.getText(R.string.dialog_i_know),
					new PayResultDismissListener(this)).show();
		}
		this.progressDialog.cancel();
	}
}
