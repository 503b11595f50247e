/*
 * Deletes one message on the server on a worker thread and reports to the handler. what is 1 when
 * the reply's code is "0", 0 for any other code, and -99 when the call or the JSON parsing throws.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

import org.json.JSONObject;

final class ThreadMessageDeleteRunnable implements Runnable {
	final SingleThreadMessageViewActivity activity;
	
	private final Handler handler;
	private final int messageId;
	private final int userId;
	ThreadMessageDeleteRunnable(SingleThreadMessageViewActivity activity, Handler handler, int userId, int messageId) {
		this.activity = activity;
		this.handler = handler;
		this.userId = userId;
		this.messageId= messageId;
	}
	
	@Override
	public void run() {
		Message msg = handler.obtainMessage();
		try {
			String response = ServerApi.deleteMessage(this.userId, messageId);
			JSONObject jsonObject = new JSONObject(response);
			String retCode = jsonObject.getString("code");
			if ("0".equals(retCode)) {
				msg.what = 1;
			} else {
				msg.what = 0;
			}
		} catch (Exception e) {
			msg.what = -99;
		}
		// Sent on every path, so the handler always learns the outcome.
		handler.sendMessage(msg);
	}

}
