package com.valteno.toys.singsong;

import android.content.DialogInterface;

/**
 * Cancelling the loading dialog ends the loading, so a new shake is heard again.
 */
final class ShakeCancelListener implements DialogInterface.OnCancelListener
{
	final ShakeItViewActivity activity;

	ShakeCancelListener(ShakeItViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		// This runs on any cancel, including back press or a cancel made from code.
		ShakeItViewActivity.stopLoading(activity);
	}
}
