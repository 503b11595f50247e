package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

/**
 * Loads the zones on a worker thread and hands the result to ZonesLoadHandler.
 */
final class ZonesLoadTask implements Runnable {
	final ZonesChoosingListActivity activity;

	ZonesLoadTask(ZonesChoosingListActivity activity, Handler handler, int zonesPerPage) {
		this.activity = activity;
		this.handler = handler;
		this.zonesPerPage = zonesPerPage;
	}

	public final void run() {
		Message message = this.handler.obtainMessage();
		// fetchZones fills in the message's what and data, and the message is sent exactly as
		// filled.
		ZonesChoosingListActivity.fetchZones(message);
		this.handler.sendMessage(message);
	}

	private final Handler handler;
	private final int zonesPerPage;
}
