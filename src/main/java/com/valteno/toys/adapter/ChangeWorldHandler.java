package com.valteno.toys.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsong.ZonesChoosingListActivity;
import com.valteno.toys.singsongloo.R;

/**
 * Maps ChangeWorldTask codes to toasts: 1 ok, -1 MAX1, -2 MAX2, -3 LEVEL5, anything else failed.
 */
final class ChangeWorldHandler extends Handler {
	ChangeWorldHandler(ChangeWorldClickListener listener,
			Dialog dialog, ProgressDialog progressDialog) {
		this.owner = listener;
		this.dialog = dialog;
		this.progressDialog = progressDialog;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// Duration 1 is Toast.LENGTH_LONG; the other toasts use 0, LENGTH_SHORT.
			Toast.makeText(this.owner.owner.context,
					this.owner.owner.context.getResources()
							.getText(R.string.toast_change_world_success), 1)
					.show();
			((ZonesChoosingListActivity) this.owner.owner.context)
					.loadZones(10);
			// The cross dialog closes only on success so the user can retry after an error.
			this.dialog.cancel();
		} else if (msg.what == -1) {
			Toast.makeText(this.owner.owner.context,
					this.owner.owner.context.getResources().getText(
							R.string.toast_change_world_max1), 0).show();
		} else if (msg.what == -2) {
			Toast.makeText(this.owner.owner.context,
					this.owner.owner.context.getResources().getText(
							R.string.toast_change_world_max2), 0).show();
		} else if (msg.what == -3) {
			Toast.makeText(this.owner.owner.context,
					this.owner.owner.context.getResources().getText(
							R.string.toast_change_world_level5), 0).show();
		} else {
			Toast.makeText(this.owner.owner.context,
					this.owner.owner.context.getResources().getText(
							R.string.toast_change_world_failed), 0).show();
		}
		// The progress dialog always closes.
		progressDialog.cancel();
	}

	final ChangeWorldClickListener owner;
	private final Dialog dialog;
	private final ProgressDialog progressDialog;
}
