/*
 * Sends an admin delete request built from the given text and posts the server's raw reply under
 * the key "ret".
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class SimpleRequestTask implements Runnable
{
	final SingSongMainActivity activity;
	
	private final String text;
	private final Handler handler;

	SimpleRequestTask(SingSongMainActivity activity, String text, Handler handler) {
		this.activity = activity;
		this.text = text;
		this.handler = handler;
	}

	@Override
	public final void run()
	{
		// A null reply is passed on as is, and the receiver checks it.
		String ret = ServerApi.adminDeleteJoke(SingSongMainActivity.instance, text);
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putString("ret", ret);
		msg.setData(data );
		handler.sendMessage(msg );
	}
}
