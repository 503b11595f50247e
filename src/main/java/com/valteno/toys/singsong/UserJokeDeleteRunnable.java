/*
 * Asks the server to delete the joke with the stored id and forwards the raw reply, possibly null,
 * to the handler as the "ret" string, where UserJokeDeleteResultHandler looks for it.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class UserJokeDeleteRunnable implements Runnable {
	final UserJokeListActivity	activity;
	private final String		jokeId;
	private final Handler		handler;

	UserJokeDeleteRunnable(@SuppressWarnings("hiding") final UserJokeListActivity activity,
			@SuppressWarnings("hiding") final String jokeId, final Handler handler) {
		this.activity = activity;
		this.jokeId = jokeId;
		this.handler = handler;
	}

	@Override
	public final void run() {
		// Nothing is checked here; all parsing happens in the handler.
		final String ret = ServerApi.adminDeleteJoke(this.activity.activity, this.jokeId);
		final Message msg = this.handler.obtainMessage();
		final Bundle data = new Bundle();
		data.putString("ret", ret);
		msg.setData(data);
		this.handler.sendMessage(msg);
	}
}
