package com.valteno.toys.util;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class FavoriteRunnable implements Runnable {
	final FavoriteSender owner;

	private final String favoriteId;

	private final Handler handler;

	private final String url;

	FavoriteRunnable(FavoriteSender favoriteSender, String url,
			String favourite_id, Handler handler) {
		super();
		owner = favoriteSender;
		this.url = url;
		this.favoriteId = favourite_id;
		this.handler = handler;
	}

	public final void run() {
		String content = ServerApi.saveUserFav(url, favoriteId);
		Message m = handler.obtainMessage();
		// No answer or no number (the network failed) counts as an error.
		int result = -3;
		try {
			result = Integer.parseInt(content);
		} catch (Exception e) {
		}
		m.what = result;
		handler.sendMessage(m);
	}
}
