/*
 * Runs on a worker thread and asks the server to give item itemCode to targetUserId, then posts
 * the reply to the handler. A null reply gives what -1. Any other reply gives what 1, with the raw
 * reply stored under "msg" in the message data.
 */
package com.valteno.toys.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.UserManager;

final class ServerRequestTask implements Runnable {
	ServerRequestTask(FollowerAdapter owner, Context context,
			String itemCode, String targetUserId, Handler handler) {
		this.context = context;
		this.itemCode = itemCode;
		this.targetUserId = targetUserId;
		this.resultHandler = handler;
		this.owner = owner;
	}

	public final void run() {
		UserManager.getSession(this.context);
		DeviceIdHelper.getDeviceId(this.context);
		Log.v("Tool giving","giving");
		String result = ServerApi.giveItem(this.itemCode, this.targetUserId);
		int resultType = -1;
		// The message comes pre-targeted at resultHandler, so the result is handled on that
		// handler's thread.
		Message message = this.resultHandler.obtainMessage();
		if (result == null) {
			resultType = -1;
		} else {
			resultType = 1;
			message.setData(new Bundle());
			message.getData().putString("msg", result);
		}
		message.what = resultType;
		this.resultHandler.sendMessage(message);
	}

	private final String itemCode;
	private final Context context;
	private final Handler resultHandler;
	private final String targetUserId;
	final FollowerAdapter owner;
}
