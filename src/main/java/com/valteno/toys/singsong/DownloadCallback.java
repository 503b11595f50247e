/*
 * Drives the app-update flow for the main activity. onMessage offers the update in a confirm
 * dialog. onCode writes progress into the activity's progressDialog. onSuccess closes that dialog
 * and then either finishes the download or offers a retry. DownloadStartListener and
 * RetryDownloadListener keep this callback as owner and reach the activity's progressDialog and
 * updateManager through it.
 */
package com.valteno.toys.singsong;

import android.content.Context;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DialogUtil;
import com.valteno.toys.util.ResultCallback;

final class DownloadCallback implements ResultCallback
	{
		final SingSongMainActivity activity;

		DownloadCallback(SingSongMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onCode(int what) {
			// Progress is dropped when no dialog exists or it is no longer showing, for example
			// after a retry, which starts the download without creating a new dialog.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.setProgress(what);
			}
		}

		@Override
		public final void onSuccess(Boolean result) {
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			if (result) {
				activity.updateManager.finishDownload();
			}
			else {
				Context context = SingSongMainActivity.instance;
				// On failure, the confirm dialog's first button restarts the download through
				// RetryDownloadListener; the second button has only a label.
				DialogUtil.showConfirmDialog(context,
						context.getText(R.string.dialog_error_title),
						context.getText(R.string.dialog_downfailed_msg),
						context.getText(R.string.dialog_downfailed_btndown),
						new RetryDownloadListener(this), 
						context.getText(R.string.dialog_downfailed_btnnext));
			}
		}

		@Override
		public final void onMessage(Boolean result, CharSequence message) {
			// A false result shows nothing. A true result builds the text as update_msg, then the
			// given message, then update_msg2.
			if (result) {
				DialogUtil.showConfirmDialog(SingSongMainActivity.instance, activity.getText(R.string.dialog_update_title),
					new StringBuilder(
							String.valueOf(activity.getText(R.string.dialog_update_msg).toString())
							).append(message)
							.append(activity.getText(R.string.dialog_update_msg2).toString())
							.toString(),
					activity.getText(R.string.dialog_update_btnupdate),
					new DownloadStartListener(this), 
					activity.getText(R.string.dialog_update_btnnext));
			}
		}
	}
