/*
 * Runs the main screen's login on whichever thread runs it. It builds a UserManager for the
 * activity, logs in with the held name and password, and sends the returned code to the handler
 * given at construction.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.util.UserManager;

/**
 * The main screen's login call: UserManager.login's code (1 ok, 0 wrong name or password, -1 failure) as msg.what.
 */
final class MainLoginRunnable implements Runnable {
	final SingSongMainActivity activity;
	private final String username;
	private final String password;
	private final Handler handler;

	MainLoginRunnable(SingSongMainActivity activity, String username, String password, Handler handler) {
		this.activity = activity;
		this.username = username;
		this.password = password;
		this.handler = handler;
	}

	@Override
	public final void run() {
		// login runs on this thread; its result reaches the handler's thread only through this
		// message.
		Message msg = handler.obtainMessage();
		msg.what = new UserManager(activity).login(username, password);
		handler.sendMessage(msg);
	}
}
