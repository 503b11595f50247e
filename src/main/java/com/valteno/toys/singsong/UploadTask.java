package com.valteno.toys.singsong;

import android.os.Message;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.DeviceIdHelper;

import org.json.JSONObject;

/**
 * Uploads SingSongMainActivity.photoPath as CropHelper.uploadAvatar does: ticket, storage, then the photo callback.
 * what: the callback's code (1 stored, 2 the album is full, -2 forbidden), -2 for a "FORBIDDEN" ticket, else 0.
 */
final class UploadTask implements Runnable {
	final UserPhotosActivity activity;
	private final UserPhotosUploadResultHandler handler;

	UploadTask(UserPhotosActivity activity, UserPhotosUploadResultHandler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public final void run() {
		Message msg = handler.obtainMessage();
		// The what value stays 0 when the ticket is neither FORBIDDEN nor a /photos path, and also
		// on any exception.
		msg.what = 0;
		try {
			String path = ServerApi.storeFile("photo", DeviceIdHelper.getDeviceId(activity), SingSongMainActivity.photoPath);
			if ("FORBIDDEN".equals(path)) {
				msg.what = -2;
			} else if (path != null && path.startsWith("/photos")) {
				// A callback reply without an integer code throws before the assignment, is
				// logged, and 0 is sent.
				msg.what = new JSONObject(ServerApi.photoUploadCallback(activity, path)).getInt("code");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}
}
