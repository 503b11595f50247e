/*
 * Runs on a worker thread, asks the server through ServerApi.deleteFollower to unfollow one user
 * with the adapter's session key, and posts a what code to the handler: -1, -2, -3 or 0 for those
 * exact replies.
 */
package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class UnfollowRequestRunnable implements Runnable {
	private final String userId;
	final FollowerAdapter adapter;
	private final Handler handler;

	UnfollowRequestRunnable(final FollowerAdapter adapterref,
			final String userId, final Handler handler) {
		this.adapter = adapterref;
		this.userId = userId;
		this.handler = handler;
	}

	public final void run() {
		final String result = ServerApi.deleteFollower(this.adapter.sessionKey,
				String.valueOf(userId));
		final Message m = handler.obtainMessage();

		// Unknown replies are 1, a failure.
		m.what = 1;
		if ("-1".equals(result)) {
			m.what = -1;
		} else if ("-2".equals(result)) {
			m.what = -2;
		} else if ("-3".equals(result)) {
			m.what = -3;
		} else if ("0".equals(result)) {
			m.what = 0;
		}

		this.handler.sendMessage(m);

	}
}
