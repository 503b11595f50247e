/*
 * Restarts the download from the failure dialog. No progress dialog is created here, so
 * DownloadCallback.onCode has nothing to update.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class RetryDownloadListener implements DialogInterface.OnClickListener
{
	final DownloadCallback owner;

	RetryDownloadListener(DownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.activity.updateManager.startDownload();
	}
}
