/*
 * Runs on a worker thread. It sends the change-world request with the current session and device
 * id, maps the server's reply string to a code, and posts that code to the handler. Only "OK" also
 * reloads the main activity.
 */
package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsong.SingSongMainActivity;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.UserManager;

final class ChangeWorldTask implements Runnable {
	ChangeWorldTask(ChangeWorldClickListener l, int id, Handler handler) {
		this.owner = l;
		this.id = id;
		this.resultHandler = handler;
	}

	public final void run() {
		String result = ServerApi.changeUserWorld(
				UserManager.getSession(this.owner.owner.context),
				DeviceIdHelper.getDeviceId(this.owner.owner.context), this.id);
		int resultType = 0;
		// Calling equals on the literal keeps a null reply from throwing; null falls through to
		// code 0.
		if ("OK".equals(result)) {
			SingSongMainActivity.instance.reload();
			resultType = 1;
		} else if ("MAX1".equals(result)) {
			resultType = -1;
		} else if ("MAX2".equals(result)) {
			resultType = -2;
		} else if ("LEVEL5".equals(result)) {
			resultType = -3;
		}
		// obtainMessage returns a message already targeted at resultHandler, so sendMessage
		// delivers it on that handler's thread.
		Message message = this.resultHandler.obtainMessage();
		message.what = resultType;
		this.resultHandler.sendMessage(message);
	}

	final ChangeWorldClickListener owner;
	private final Handler resultHandler;
	private final int id;
}
