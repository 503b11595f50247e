/*
 * Sends a use-item request with the stored user token and reports the raw outcome to the handler.
 * A null reply is sent as what -1 with no data; any other reply, JSON or not, goes as what 0 with
 * its text under "msg", for ToolUsingResultHandler to parse.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.UserManager;

final class ToolUsingRequestRunnable implements Runnable {
	final ToolUsingView		view;
	private final Context	context;
	private final String	userToken;
	private final Handler	handler;

	ToolUsingRequestRunnable(@SuppressWarnings("hiding") final ToolUsingView view,
			final Context context, final String userToken, final Handler handler) {
		this.view = view;
		this.context = context;
		this.userToken = userToken;
		this.handler = handler;
	}

	@Override
	public final void run() {
		UserManager.getSession(this.context);
		DeviceIdHelper.getDeviceId(this.context);
		Log.v("Tool using", "donging");
		final String ret = ServerApi.useItem(this.userToken, null, null, null);
		int code = 0;
		final Message msg = this.handler.obtainMessage();
		if (ret == null) {
			code = -1;
		} else {
			final Bundle data = new Bundle();
			data.putString("msg", ret);
			msg.setData(data);
		}
		// For a reply of "ERROR", what stays 0 and the text is still forwarded.
		msg.what = code;
		this.handler.sendMessage(msg);
	}
}
