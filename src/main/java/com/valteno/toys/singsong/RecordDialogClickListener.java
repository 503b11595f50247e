package com.valteno.toys.singsong;

import android.view.View;

/**
 * Record button of the main screen: opens the record dialog.
 */
final class RecordDialogClickListener implements View.OnClickListener {
	final SingSongMainActivity activity;

	RecordDialogClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showRecordDialog();
	}
}
