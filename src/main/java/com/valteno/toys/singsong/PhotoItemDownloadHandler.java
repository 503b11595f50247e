/*
 * Receives PhotoItemDownloadTask's result. On what 0 it displays the file at view.localPath in the
 * image view, and on any other code it displays nothing. The progress dialog is cancelled either
 * way.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.crop.ImageLoader;

final class PhotoItemDownloadHandler extends Handler {
	final PhotoItemView view;
	private final ProgressDialog progressDialog;

	PhotoItemDownloadHandler(PhotoItemView view, ProgressDialog progressDialog) {
		this.view = view;
		this.progressDialog = progressDialog;
	}

	public final void handleMessage(Message message) {
		if (message.what == 0) {
			ImageLoader.displayImage(this.view.imageView, view.localPath, 2);
		}
		this.progressDialog.cancel();
	}
}
