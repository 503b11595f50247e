/*
 * Sends the ban-device request for the stored target id and payload, then posts the raw reply,
 * which may be null, to the handler under "ret". UserJokeMessageHandler and
 * UserJokeDeleteResultHandler read that key, and both treat null or non-JSON replies as errors.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class UserJokeBanDeviceRunnable implements Runnable {
	final UserJokeListActivity	activity;
	private final String		targetId;
	private final String		payload;
	private final Handler		handler;

	UserJokeBanDeviceRunnable(@SuppressWarnings("hiding") final UserJokeListActivity activity,
			@SuppressWarnings("hiding") final String targetId,
			@SuppressWarnings("hiding") final String payload, final Handler handler) {
		this.activity = activity;
		this.targetId = targetId;
		this.payload = payload;
		this.handler = handler;
	}

	@Override
	public final void run() {
		final String ret = ServerApi.adminBanDevice(this.activity.activity, this.targetId, this.payload);
		final Message msg = this.handler.obtainMessage();
		final Bundle data = new Bundle();
		data.putString("ret", ret);
		msg.setData(data);
		this.handler.sendMessage(msg);
	}
}
