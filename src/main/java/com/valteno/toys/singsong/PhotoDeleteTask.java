/*
 * Background step of a photo delete: it sends the photo id to the server, reads "code" from the
 * JSON reply and sends the handler what 1 or 0.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

import org.json.JSONObject;

/**
 * Deletes a photo off the UI thread: what 1 when the server's code is 0, else 0.
 */
final class PhotoDeleteTask implements Runnable {
	final UserPhotosActivity activity;
	private final Handler handler;
	private final int photoId;

	PhotoDeleteTask(UserPhotosActivity activity, Handler handler, int photoId) {
		this.activity = activity;
		this.handler = handler;
		this.photoId = photoId;
	}

	public final void run() {
		Message msg = handler.obtainMessage();
		// Set first, so a thrown request or bad JSON still sends a failure.
		msg.what = 0;
		try {
			// e.g. {"code":0} gives 1, {"code":5} gives 0; a missing code throws and leaves 0.
			msg.what = new JSONObject(ServerApi.deletePhoto(activity, photoId)).getInt("code") == 0 ? 1 : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}
}
