/*
 * Runs on a worker thread, sends a rating of type 1 for the activity's joke together with the main
 * activity's session, and posts the outcome to a handler. The outcome is carried in message.what,
 * 1 when parsed and 0 otherwise, plus a bundle with "retcode" and "retmsg".
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.DeviceIdHelper;

import org.json.JSONObject;

final class JokeShakeSubmitRunnable implements Runnable {
    final JokeForShakeItViewActivity activity;

	JokeShakeSubmitRunnable(JokeForShakeItViewActivity paramJokeForShakeItViewActivity, Handler paramHandler) {
		this.activity = paramJokeForShakeItViewActivity;
		this.type = 1;
		this.handler = paramHandler;
	}

	public final void run() {
		// jokeId is held as a string, so a non-numeric value throws NumberFormatException here
		// before any message is sent.
		int i = Integer.parseInt(this.activity.jokeId);
		String session = SingSongMainActivity.instance.getSession();
		DeviceIdHelper.getDeviceId(this.activity.activityContext);

		String jsonStr = ServerApi.rateJoke(i, session, this.type);
		Message message = this.handler.obtainMessage();
		// Only a reply starting with "{" is parsed; null or any other text becomes what = 0 with
		// no bundle.
		if ((jsonStr != null) && (jsonStr.startsWith("{"))) {
			JSONObject localJSONObject;
			try {
				localJSONObject = new JSONObject(jsonStr);
				String code = localJSONObject.getString("code");
				String msg = localJSONObject.getString("msg");
				Bundle localBundle = new Bundle();
				localBundle.putString("retcode", code);
				localBundle.putString("retmsg", msg);
				message.setData(localBundle);
				message.what = 1;
			} catch (Exception localException) {
				// A JSON reply that lacks "code" or "msg" also ends up as what = 0.
				message.what = 0;
			}
		} else {
			message.what = 0;
		}
		this.handler.sendMessage(message);
	}

    private final Handler handler;
    private final int type;
}
