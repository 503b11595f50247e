package com.valteno.toys.singsong;

import android.os.Message;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.UserManager;

/**
 * Follows the profile's user off the UI thread. what: the server's 0, -1, -2 or -3; any other reply is 1, a failure.
 */
final class FollowTask implements Runnable {
	final UserProfileActivity activity;
	private final FollowHandler handler;

	FollowTask(UserProfileActivity activity, FollowHandler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public final void run() {
		// The user id goes to the server as decimal text.
		String result = ServerApi.addFollower(UserManager.getSession(activity), "" + activity.userId);
		Message msg = handler.obtainMessage();
		// Only the four known codes reach parseInt, so it never throws; a null reply also becomes
		// 1.
		if ("0".equals(result) || "-1".equals(result) || "-2".equals(result) || "-3".equals(result)) {
			msg.what = Integer.parseInt(result);
		} else {
			msg.what = 1;
		}
		handler.sendMessage(msg);
	}
}
