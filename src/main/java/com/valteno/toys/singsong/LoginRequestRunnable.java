/*
 * Performs the login on a worker thread and sends its integer return code as message.what.
 * LoginResultHandler reads 1 as success, 0 as bad credentials and -1 as general failure.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.util.UserManager;

final class LoginRequestRunnable implements Runnable {
    final LoginSubmitClickListener owner;

	LoginRequestRunnable(LoginSubmitClickListener owner, String username, String password, Handler handler) {
		this.owner = owner;
		this.username = username;
		this.password = password;
		this.handler = handler;
	}

	public final void run() {
		UserManager localUserManager = new UserManager(owner.activity.loginInstance);
		// A new Message is used instead of obtainMessage, and sendMessage still targets this
		// handler.
		Message message = new Message();

		int ret = localUserManager.login(this.username, this.password);
		message.what = ret;
		this.handler.sendMessage(message);
	}

    private final Handler handler;
	private final String password;
	private final String username;
}
