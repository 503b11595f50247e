package com.valteno.toys.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class UrlFetchRunnable implements Runnable {
	final AudioPlayerManager owner;

	private final Handler handler;

	private final String url;

	UrlFetchRunnable(AudioPlayerManager audioPlayerManager, String url,
			Handler handler) {
		super();
		owner = audioPlayerManager;
		this.url = url;
		this.handler = handler;
	}

	public final void run() {
		try {
			String content = ServerApi.addJokeCount(url);
			Message m = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("ret", content);

			m.setData(b);
			handler.sendMessage(m);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
