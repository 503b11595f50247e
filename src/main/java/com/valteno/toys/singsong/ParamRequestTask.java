package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

/**
 * Runs the admin ban-device call off the UI thread and sends the raw reply under "ret".
 */
final class ParamRequestTask implements Runnable
{
	final SingSongMainActivity activity;
	
	private final String paramName;
	private final String paramValue;
	private final Handler handler;

	ParamRequestTask(SingSongMainActivity activity, String pn, String pv, Handler handler) {
		this.activity = activity;
		paramName = pn;
		paramValue = pv;
		this.handler = handler;
	}

	@Override
	public final void run()
	{
		String ret = ServerApi.adminBanDevice(SingSongMainActivity.instance, paramName, paramValue);
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putString("ret", ret);
		msg.setData(data );
		handler.sendMessage(msg );
	}
}
