package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the user's info and the photo URLs of the album strip. what 1: msg.obj is the USER JSON and the album is
 * under "albumUrls"; 0: the profile could not be had.
 */
final class ProfileLoadTask implements Runnable {
	final UserProfileActivity activity;
	private final Handler handler;

	ProfileLoadTask(UserProfileActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public final void run() {
		Message msg = handler.obtainMessage();
		// Stays 0 for a non-zero code, an unreadable reply or any exception.
		msg.what = 0;
		try {
			JSONObject json = new JSONObject(ServerApi.getUserInfo(activity, activity.userId));
			if (json.getInt("code") == 0) {
				msg.obj = json.getJSONObject("user");
				ArrayList<String> urls = new ArrayList<String>();
				String photos = ServerApi.getUserPhotoList(activity.userId);
				// A reply that is null or not a JSON array leaves the album empty while the
				// profile still succeeds.
				if (photos != null && photos.startsWith("[")) {
					JSONArray array = new JSONArray(photos);
					for (int i = 0; i < array.length(); i++) {
						urls.add(array.getJSONObject(i).getString("fileUrl"));
					}
				}
				// An empty list yields an empty array, never null.
				msg.getData().putStringArray("albumUrls", urls.toArray(new String[urls.size()]));
				// Set last, so an exception while reading photos leaves what 0 even though msg.obj
				// is already set.
				msg.what = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}
}
