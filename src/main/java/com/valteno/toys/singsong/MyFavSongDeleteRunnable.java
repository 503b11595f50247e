/*
 * Worker that removes one favourite. It calls deleteUserFav with the joke and user ids and sends
 * the handler a message whose what reports the outcome.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

/**
 * Removes a favourite off the UI thread; what 1 when the server answers 1 (removed).
 */
final class MyFavSongDeleteRunnable implements Runnable {
	final MyFavSongListActivity activity;
	private final Handler handler;
	private final String jokeId;
	private final String userId;

	MyFavSongDeleteRunnable(MyFavSongListActivity activity, Handler handler, String jokeId, String userId) {
		this.activity = activity;
		this.handler = handler;
		this.jokeId = jokeId;
		this.userId = userId;
	}

	@Override
	public final void run() {
		Message msg = handler.obtainMessage();
		// Only the exact reply "1" gives 1. null, "0" or any other text gives 0, and calling
		// equals on the literal needs no null check.
		msg.what = "1".equals(ServerApi.deleteUserFav(jokeId, userId)) ? 1 : 0;
		handler.sendMessage(msg);
	}
}
