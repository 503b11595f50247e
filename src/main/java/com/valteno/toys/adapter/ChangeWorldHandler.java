/*
 * Turns ChangeWorldTask's result code into a toast on the UI thread. Code 1 also reloads the zone
 * list with 10 and closes the chooser dialog. Codes -1, -2 and -3 each show their own message, and
 * any other code shows a generic failure. The progress dialog is cancelled in every case.
 */
package com.valteno.toys.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsong.ZonesChoosingListActivity;
import com.valteno.toys.singsongloo.R;

final class ChangeWorldHandler extends Handler {
	ChangeWorldHandler(ChangeWorldClickListener listener,
			Dialog dialog, ProgressDialog progressDialog) {
		this.owner = listener;
		this.dialog = dialog;
		this.progressDialog = progressDialog;
	}

	public final void handleMessage(Message msg) {
		// Codes come from ChangeWorldTask: "OK" gives 1, "MAX1" -1, "MAX2" -2, "LEVEL5" -3, and
		// any other reply, null included, gives 0.
		if (msg.what == 1) {
			Toast.makeText(this.owner.owner.context,
					this.owner.owner.context.getResources()
							.getText(R.string.toast_change_world_success), Toast.LENGTH_LONG)
					.show();
			((ZonesChoosingListActivity) this.owner.owner.context)
					.loadZones(10);
			this.dialog.cancel();
		} else if (msg.what == -1) {
			Toast.makeText(this.owner.owner.context,
					this.owner.owner.context.getResources().getText(
							R.string.toast_change_world_max1), Toast.LENGTH_SHORT).show();
		} else if (msg.what == -2) {
			Toast.makeText(this.owner.owner.context,
					this.owner.owner.context.getResources().getText(
							R.string.toast_change_world_max2), Toast.LENGTH_SHORT).show();
		} else if (msg.what == -3) {
			Toast.makeText(this.owner.owner.context,
					this.owner.owner.context.getResources().getText(
							R.string.toast_change_world_level5), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.owner.owner.context,
					this.owner.owner.context.getResources().getText(
							R.string.toast_change_world_failed), Toast.LENGTH_SHORT).show();
		}
		// Sits after every branch, so the spinner closes whatever the result was.
		progressDialog.cancel();
	}

	final ChangeWorldClickListener owner;
	private final Dialog dialog;
	private final ProgressDialog progressDialog;
}
