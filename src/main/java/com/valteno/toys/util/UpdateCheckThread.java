/*
 * Runs the version check on its own thread. It fetches the server reply, fills the owning
 * UpdateChecker's version fields from the JSON, and then sends message 1 to the owner's handler,
 * which reports hasUpdate and versionName.
 */
package com.valteno.toys.util;

import android.util.Log;

import com.valteno.toys.api.ServerApi;

import org.json.JSONObject;

final class UpdateCheckThread extends Thread {
	final UpdateChecker owner;

	UpdateCheckThread(UpdateChecker updateChecker) {
		owner = updateChecker;
	}

	@Override
	public final void run() {
		try {
			String versionInfo = ServerApi.checkVersion();
			if (versionInfo != null && versionInfo.startsWith("{")) {
				JSONObject json = new JSONObject(versionInfo);
				try {
					owner.versionCode = Integer.parseInt(json.getString("code"));
					owner.versionName = json.getString("name");
					owner.description = "";
					owner.url = json.getString("url");
					
					// hasUpdate is set only here, for example when the server code is 12 and the
					// current code is 11.
					if (owner.versionCode > owner.currentVersionCode) {
						owner.hasUpdate = true;
					}
				} catch (Exception e) {
					owner.versionCode = -1;
					owner.versionName = "";
					owner.description = "";
				}
			}
		} catch (Exception e) {
			Log.e("update", e.getMessage());
		}
		
		owner.handler.sendEmptyMessage(1);
	}
}
