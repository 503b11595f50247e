package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

/**
 * Fetches the album off the UI thread; handlePhotoResponse sets what (1 photos, 2 none, 0 a failure).
 */
final class PhotoFetchTask implements Runnable {
	final UserPhotosActivity activity;
	private final Handler handler;

	PhotoFetchTask(UserPhotosActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public final void run() {
		Message msg = handler.obtainMessage();
		// 0 stays the result if handlePhotoResponse sets no other, so the handler shows the
		// failure toast.
		msg.what = 0;
		activity.handlePhotoResponse(msg, activity.userId);
		handler.sendMessage(msg);
	}
}
