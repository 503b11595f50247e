/*
 * Receives the joke fetch result, closes the loading dialog, and for what 1 opens the joke from
 * the bundle and ends loading.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ShakeResultHandler extends Handler
{
	final ShakeItViewActivity activity;

	private final ProgressDialog dialog;
	
	ShakeResultHandler(ShakeItViewActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// The dialog is cancelled for every result. For what 0, stopLoading is not called from
		// this handler.
		dialog.cancel();
		if (msg.what == 1) {
			Bundle data = msg.getData();
			ShakeItViewActivity.openJoke(activity, data);
			ShakeItViewActivity.stopLoading(activity);
		}
	}

}
