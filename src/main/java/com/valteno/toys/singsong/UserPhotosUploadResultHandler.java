/*
 * Cancels the upload progress dialog before anything else, then picks a toast from the message's
 * what code. Only the success code reloads the photos; any unlisted code, such as 0 or -1, shows
 * the generic failure text.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class UserPhotosUploadResultHandler extends Handler {
	final UserPhotosActivity		activity;
	private final ProgressDialog	dialog;

	UserPhotosUploadResultHandler(@SuppressWarnings("hiding") final UserPhotosActivity activity,
			final ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(final Message msg) {
		this.dialog.cancel();
		if (msg.what == 1) { // success
			Toast.makeText(this.activity.activity, R.string.success_upload_photo, Toast.LENGTH_SHORT).show();
			this.activity.loadPhotos();
		} else if (msg.what == 2) { // photo limit reached
			Toast.makeText(this.activity.activity, R.string.toast_photo_max, Toast.LENGTH_SHORT).show();
		} else if (msg.what == -2) { // forbidden
			// This case alone uses a long toast and resolves the string first, unlike the short
			// toasts.
			Toast.makeText(this.activity.activity, this.activity.activity.getString(R.string.uploading_action_user_forbidden), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this.activity.activity, R.string.failed_upload_photo, Toast.LENGTH_SHORT).show();
		}
	}
}
