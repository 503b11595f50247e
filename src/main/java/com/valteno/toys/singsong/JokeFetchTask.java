/*
 * Fetches one joke from the server, copies its fields into a Bundle of strings and posts it to the
 * handler with what set to 1. A null reply or any exception while parsing posts what 0 with no
 * data.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.DateFormatter;
import com.valteno.toys.util.DeviceIdHelper;

import java.util.Date;

import org.json.JSONObject;

final class JokeFetchTask implements Runnable {
	final ShakeItViewActivity activity;

	private final Handler handler;

	JokeFetchTask(ShakeItViewActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message msg = handler.obtainMessage();
		SingSongMainActivity.instance.getUserId();
		SingSongMainActivity.instance.getSession();
		String jsonGson = ServerApi.getShareUrl();
		// A message from obtainMessage starts with what 0, so a non-null reply that does not start
		// with "{" also posts 0.
		if (jsonGson == null) {
			msg.what = 0;
		} else {
			try {
				if (jsonGson != null && jsonGson.startsWith("{")) {
					JSONObject json = new JSONObject(jsonGson);
					JSONObject jsonJoke = json.getJSONObject("joke");
					String iconUrl = jsonJoke.getString("userIcon");
					int jokeId = jsonJoke.getInt("jokeId");
					String jokeName = jsonJoke.getString("jokeName");
					
					String nickName = jsonJoke.getString("nickName");
					// getString throws on a missing key instead of returning null, so the userName
					// fallback only applies when nickName is an empty string.
					if (nickName == null || nickName.equals("")) {
						nickName = jsonJoke.getString("userName");
					}
					
					int commentCount = jsonJoke.getInt("commentCount");
					int praiseCount = jsonJoke.getInt("praiseCount");
					int listenCount = jsonJoke.getInt("listenCount");
					String filePath = jsonJoke.getString("fileUrl");

					String timeLength = jsonJoke.getString("timeLength");
					String timeStamp = jsonJoke.getString("createTime");
					String platFrom = jsonJoke.getString("platform");
					String shareLink = jsonJoke.getString("shareLink");
					String userSex  = jsonJoke.getString("userSex");
					
					
					// createTime is parsed as seconds and multiplied by 1000 to get milliseconds;
					// a non-numeric value throws and ends in what 0.
					Date createDate = new Date(Long.parseLong(timeStamp) * 1000);
					String dateFmt = new DateFormatter("## HH:mm", "yy-MM-dd HH:mm:ss").format(createDate);
					// A formatted result longer than 8 characters keeps only its five characters
					// at indices 3 to 7; a 17-character result becomes 5 characters, and shorter
					// results pass unchanged.
					dateFmt = dateFmt.length() > 8 ? dateFmt.substring(3,8):dateFmt;
					Bundle bundle = new Bundle();

					bundle.putString("jokeId", jokeId + "");
					bundle.putString("nickName", nickName);
					bundle.putString("jokeName", jokeName);
					bundle.putString("commentCount", "" + commentCount);
					bundle.putString("praiseCount", "" + praiseCount);
					bundle.putString("listenCount", "" + listenCount);
					bundle.putString("userIcon", "" + iconUrl);
					bundle.putString("fileUrl", filePath);
					bundle.putString("timeLength", timeLength);
					bundle.putString("createTime", dateFmt);
					// The device id is read through the shake activity's activity field.
					bundle.putString("deviceId", DeviceIdHelper
							.getDeviceId(activity.activity));
					bundle.putString("shareLink", shareLink);
					bundle.putString("userSex", userSex);
					bundle.putString("platform", platFrom);
					msg.setData(bundle);
					msg.what = 1;
				}
			} catch (Exception e) {
				// Any missing key or bad number lands here, and the bundle is never attached.
				msg.what = 0;
			}
		}
		handler.sendMessage(msg);
	}
}
