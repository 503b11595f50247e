package com.valteno.toys.singsong;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

/**
 * Uses one item on the tool box's song and its singer; posts -1 with no reply, else 0 with the raw reply under "msg".
 */
final class UseToolTask implements Runnable {
	final MyToolBoxView toolBoxView;
	private final Context context;
	private final String itemCode;
	private final Handler handler;

	UseToolTask(MyToolBoxView toolBoxView, Context context, String itemCode, Handler handler) {
		this.toolBoxView = toolBoxView;
		this.context = context;
		this.itemCode = itemCode;
		this.handler = handler;
	}

	public final void run() {
		// The ids go as decimal strings, so a userId of 42 becomes "42". The last argument is
		// always null.
		final String ret = ServerApi.useItem(this.itemCode, "" + this.toolBoxView.userId, "" + this.toolBoxView.jokeId, null);
		final Message msg = this.handler.obtainMessage();
		// what stays 0 for any non-null reply, error replies included, so the handler must parse
		// "msg".
		if (ret == null) {
			msg.what = -1;
		} else {
			final Bundle data = new Bundle();
			data.putString("msg", ret);
			msg.setData(data);
		}
		this.handler.sendMessage(msg);
	}
}
