/*
 * Runs on a worker thread and uses the item "GSCY" with the target zone id as text, then posts the
 * result. A null reply gives what -1; otherwise what stays 0 and the raw reply goes under "msg"
 * for CrossResultHandler to parse and show.
 */
package com.valteno.toys.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.UserManager;

final class ZoneCrossTask implements Runnable {
	ZoneCrossTask(ZoneCrossClickListener c, int id, Handler h) {
		this.owner = c;
		this.id = id;
		this.resultHandler = h;
	}

	public final void run() {
		UserManager.getSession(this.owner.owner.context);
		DeviceIdHelper.getDeviceId(this.owner.owner.context);
		// "" + id turns zone 7 into "7"; the two middle arguments are passed as null.
		String result = ServerApi.useItem("GSCY", null, null, "" + this.id);
		Log.v("WORD:", this.id + "");
		int resultType = 0;
		Message message = this.resultHandler.obtainMessage();
		if (result == null) {
			resultType = -1;
		} else {
			message.setData(new Bundle());
			message.getData().putString("msg", result);
		}
		message.what = resultType;
		this.resultHandler.sendMessage(message);
	}

	final ZoneCrossClickListener owner;
	private final Handler resultHandler;
	private final int id;
}
