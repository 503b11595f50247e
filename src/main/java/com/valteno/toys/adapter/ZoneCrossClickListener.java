/*
 * On click, shows a progress dialog and runs ZoneCrossTask on a new thread for the stored zone.
 * CrossResultHandler shows the outcome and closes both the progress dialog and the chooser dialog.
 */
package com.valteno.toys.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.valteno.toys.singsongloo.R;

/**
 * Starts the item-based crossing to zone zoneId.
 */
final class ZoneCrossClickListener implements View.OnClickListener {
	ZoneCrossClickListener(MyZoneAdapter adapter, Dialog dialog, int zoneId) {
		this.owner = adapter;
		this.zoneId = zoneId;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		ProgressDialog progressDialog = new ProgressDialog(this.owner.context,
				R.style.LodingDialog);
		progressDialog.show();
		progressDialog.setContentView(R.layout.nbb_progress_dialog);
		progressDialog.setOnKeyListener(new ProgressCancelKeyListener(this,
				progressDialog));
		// The handler is built here on the UI thread, so the result dialog and the list reload run
		// there.
		new Thread(new ZoneCrossTask(this, this.zoneId,
				new CrossResultHandler(this, this.dialog, progressDialog)))
				.start();
	}

	final MyZoneAdapter owner;
	private final Dialog dialog;
	private final int zoneId;
}
