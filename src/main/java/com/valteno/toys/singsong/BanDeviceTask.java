/*
 * Sends a request to ban one device for one user and posts the server's raw reply to the given
 * handler, stored in the message data under the key "ret".
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class BanDeviceTask implements Runnable
{
	final SingSongMainActivity activity;
	
	private final String userId;
	private final String deviceId;
	private final Handler handler;

	BanDeviceTask(SingSongMainActivity activity, String userId, String deviceId, Handler handler) {
		this.activity = activity;
		this.userId = userId;
		this.deviceId = deviceId;
		this.handler = handler;
	}

	@Override
	public final void run()
	{
		// The reply is passed on unchecked, so a null reply reaches the handler as a null "ret"
		// that the handler must treat as a failure.
		String ret = ServerApi.adminBanDevice(SingSongMainActivity.instance, userId, deviceId);
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putString("ret", ret);
		msg.setData(data );
		handler.sendMessage(msg );
	}
}
