/*
 * When the update is confirmed, replaces the activity's progressDialog with a new horizontal
 * dialog running from 0 to 100, shows it and starts the download.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.valteno.toys.singsongloo.R;

final class DownloadStartListener implements DialogInterface.OnClickListener
{
	final DownloadCallback owner;

	DownloadStartListener(DownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.activity.progressDialog = new ProgressDialog(SingSongMainActivity.instance);
		owner.activity.progressDialog.setMessage(owner.activity.getText(R.string.dialog_downloading_msg));
		owner.activity.progressDialog.setIndeterminate(false);
		owner.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		owner.activity.progressDialog.setMax(100);
		owner.activity.progressDialog.setProgress(0);
		// The dialog is shown before startDownload so that DownloadCallback's isShowing check
		// passes for the first progress report.
		owner.activity.progressDialog.show();
		owner.activity.updateManager.startDownload();
	}
}
