/*
 * Sends one favourite request for a user and an item off the UI thread, and posts the server's
 * numeric reply to a handler as Message.what.
 */
package com.valteno.toys.util;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class FavoriteRunnable implements Runnable {
	final FavoriteSender owner;

	private final String userId;

	private final Handler handler;

	private final String jokeId;

	FavoriteRunnable(FavoriteSender favoriteSender, String jokeId,
			String userId, Handler handler) {
		super();
		owner = favoriteSender;
		this.jokeId = jokeId;
		this.userId = userId;
		this.handler = handler;
	}

	public final void run() {
		String content = ServerApi.saveUserFav(jokeId, userId);
		Message m = handler.obtainMessage();
		// No answer or no number (the network failed) counts as an error.
		int result = -3;
		try {
			// Example: a reply of "-4" gives what = -4, the already-added toast. A reply such as
			// "ok", or null, leaves -3.
			result = Integer.parseInt(content);
		} catch (Exception e) {
		}
		m.what = result;
		handler.sendMessage(m);
	}
}
