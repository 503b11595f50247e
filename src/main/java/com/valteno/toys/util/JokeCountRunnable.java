/*
 * Reports one play of an item to the server off the UI thread and posts the raw reply string to a
 * handler under the Bundle key "ret". Any exception, from the request or from sending, is printed
 * and no message is sent.
 */
package com.valteno.toys.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class JokeCountRunnable implements Runnable {
	final AudioPlayerManager owner;

	private final Handler handler;

	private final String jokeId;

	JokeCountRunnable(AudioPlayerManager audioPlayerManager, String jokeId,
			Handler handler) {
		super();
		owner = audioPlayerManager;
		this.jokeId = jokeId;
		this.handler = handler;
	}

	public final void run() {
		try {
			String content = ServerApi.addJokeCount(jokeId);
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
