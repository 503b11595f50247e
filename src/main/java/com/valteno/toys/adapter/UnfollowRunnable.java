/*
 * Makes the unfollow call off the UI thread using the main activity's session. It posts one
 * message carrying the mapped result code to the given handler.
 */
package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsong.SingSongMainActivity;

/**
 * Maps the server reply "0", "-1", "-2" or "-3" to message.what; any other reply, null included,
 * is 1, a failure.
 */
final class UnfollowRunnable implements Runnable {

	UnfollowRunnable(StoryListAdapter adapter, String userId, Handler handler) {
		owner = adapter;
		this.userId = userId;
		this.handler = handler;
	}

	private final Handler handler;

	final StoryListAdapter owner;

	private final String userId;

	public final void run() {
		String result = ServerApi.deleteFollower(SingSongMainActivity.instance
				.getSession(), String.valueOf(userId));
		// obtainMessage ties the message to this handler, so sendMessage delivers it on the
		// handler's own thread.
		Message message = handler.obtainMessage();
		message.what = 1;
		if ("-1".equals(result)) {
			message.what = -1;
		} else if ("-2".equals(result)) {
			message.what = -2;
		} else if ("-3".equals(result)) {
			message.what = -3;
		} else if ("0".equals(result)) {
			message.what = 0;
		}
		handler.sendMessage(message);
	}
}
