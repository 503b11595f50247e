package com.valteno.toys.crop;

import android.os.Message;

/**
 * Uploads the cropped avatar off the UI thread and hands the server's reply to the callback as msg.obj.
 */
final class UploadTask implements Runnable {
	final CropHelper helper;
	private final UploadCallback handler;

	UploadTask(CropHelper helper, UploadCallback handler) {
		this.helper = helper;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message msg = handler.obtainMessage();
		// uploadAvatar blocks this worker thread; its return value arrives on the callback's
		// thread.
		msg.obj = helper.uploadAvatar();
		handler.sendMessage(msg);
	}
}
