/*
 * Shows an information dialog on the UI thread for ZoneCrossTask's result. Code -1 shows a fixed
 * failure text, and any other code shows the "msg" field parsed from the server's JSON reply. In
 * every case it then reloads the zone list, cancels the chooser dialog, reloads the main activity
 * and cancels the progress dialog.
 */
package com.valteno.toys.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.singsong.ZonesChoosingListActivity;
import com.valteno.toys.singsongloo.R;

import org.json.JSONObject;

final class CrossResultHandler extends Handler {
	CrossResultHandler(ZoneCrossClickListener l, Dialog d, ProgressDialog p) {
		this.owner = l;
		this.dialog = d;
		this.progressDialog = p;
	}

	public final void handleMessage(Message msg) {
		String msgString;
		if (msg.what == -1) {
			new AlertDialog.Builder(this.owner.owner.context).setTitle(
					this.owner.owner.context.getText(R.string.information))
					.setMessage(
							this.owner.owner.context
									.getText(R.string.used_failed))
					.setPositiveButton(
							this.owner.owner.context
									.getText(R.string.dialog_i_know),
							new InfoDismissListener(this)).show();
		} else {
			try {
				// The reply is read as a JSON object with a string "msg", so {"msg":"done"} shows
				// "done". A parse failure or a missing key leaves the dialog with a null message.
				msgString = new JSONObject(msg.getData().getString("msg"))
						.getString("msg");
			} catch (Exception e) {
				msgString = null;
			}

			new AlertDialog.Builder(this.owner.owner.context).setTitle(
					this.owner.owner.context.getText(R.string.information))
					.setMessage(msgString)
					.setPositiveButton(
							this.owner.owner.context
									.getText(R.string.dialog_i_know),
							new MessageDismissListener(this)).show();
		}
		((ZonesChoosingListActivity) this.owner.owner.context).loadZones(10);
		this.dialog.cancel();
		SingSongMainActivity.instance.reload();
		this.progressDialog.cancel();
	}

	final ZoneCrossClickListener owner;
	private final ProgressDialog progressDialog;
	private final Dialog dialog;
}
