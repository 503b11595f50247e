/*
 * On click, shows a progress dialog and runs ChangeWorldTask on a new thread for the stored zone.
 * ChangeWorldHandler gets the result back and cancels the progress dialog; it also closes the
 * chooser dialog on success.
 */
package com.valteno.toys.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.valteno.toys.singsongloo.R;

/**
 * Starts the normal world change to zone zoneId on a background thread.
 */
final class ChangeWorldClickListener implements View.OnClickListener {
	ChangeWorldClickListener(MyZoneAdapter adapter, Dialog dialog, int zoneId) {
		this.owner = adapter;
		this.zoneId = zoneId;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		ProgressDialog progressDialog = new ProgressDialog(this.owner.context,
				R.style.LodingDialog);
		progressDialog.show();
		// Runs after show() so the custom layout replaces the view the progress dialog built when
		// first shown.
		progressDialog.setContentView(R.layout.nbb_progress_dialog);
		progressDialog.setOnKeyListener(new ChangeWorldKeyListener(this,
				progressDialog));
		// The handler is built here on the UI thread, so its result messages are handled there and
		// can touch views.
		new Thread(new ChangeWorldTask(this, this.zoneId,
				new ChangeWorldHandler(this, this.dialog, progressDialog)))
				.start();
	}

	final MyZoneAdapter owner;
	private final Dialog dialog;
	private final int zoneId;
}
