/*
 * Compares the installed versionCode with the minimum code the server returns, and posts what 1
 * when the server's code is higher or 0 otherwise.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

import org.json.JSONObject;

final class VersionCheckTask implements Runnable {
	final SingSongMainActivity activity;

	private final Handler handler;

	VersionCheckTask(SingSongMainActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void run() {

		// outdated stays 0 on any failure, so a network or parse error never reports the app as
		// outdated.
		int outdated = 0;
		int ver = 0;
		try {
			ver = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionCode;// current app
																// version code
			String json = ServerApi.checkMinVersion(String.valueOf(ver));
			if (json != null && json.startsWith("{")) {
				JSONObject obj = new JSONObject(json);
				// With installed code 12, a server code of "15" gives 1, while "12" gives 0; a
				// non-numeric code throws and is caught.
				if (Integer.parseInt(obj.getString("code")) > ver) {
					outdated = 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Message msg = handler.obtainMessage();
		msg.what = outdated;
		handler.sendMessage(msg);
	}

}
