/*
 * Runs on a worker thread and asks the server API to add to the count for the activity's current
 * jokeId. It passes the raw reply string to the handler under "ret", the key that
 * JokeShakeToastHandler reads.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class JokeShakeRequestRunnable implements Runnable {

    final JokeForShakeItViewActivity activity;

	JokeShakeRequestRunnable(JokeForShakeItViewActivity paramJokeForShakeItViewActivity, Handler paramHandler) {
		this.activity = paramJokeForShakeItViewActivity;
		this.handler = paramHandler;
	}

	public final void run() {
		try {
			String str = ServerApi.addJokeCount(this.activity.jokeId);
			Message localMessage = this.handler.obtainMessage();
			Bundle localBundle = new Bundle();
			localBundle.putString("ret", str);
			localMessage.setData(localBundle);
			this.handler.sendMessage(localMessage);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

    private final Handler handler;
}
