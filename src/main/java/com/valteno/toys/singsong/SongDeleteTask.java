package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

/**
 * Deletes one of my songs off the UI thread; the reply goes to the handler under "ret".
 */
final class SongDeleteTask implements Runnable {
	final MySongListActivity activity;
	private final Handler handler;
	private final int userId;
	private final int jokeId;

	SongDeleteTask(MySongListActivity activity, Handler handler, int userId, int jokeId) {
		this.activity = activity;
		this.handler = handler;
		this.userId = userId;
		this.jokeId = jokeId;
	}

	@Override
	public final void run() {
		// obtainMessage ties the message to the handler, so sendMessage delivers it on that
		// handler's thread.
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		// The network call runs on this thread; the handler gets the raw reply text and parses it.
		data.putString("ret", ServerApi.deleteJoke(userId, jokeId));
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
