package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

/**
 * Fetches my items of the tool box's type and posts the server's reply under "msg".
 */
final class ToolBoxLoadTask implements Runnable {
	final MyToolBoxView toolBoxView;
	private final ToolBoxLoadHandler handler;

	ToolBoxLoadTask(MyToolBoxView toolBoxView, ToolBoxLoadHandler handler) {
		this.toolBoxView = toolBoxView;
		this.handler = handler;
	}

	public final void run() {
		Message message = this.handler.obtainMessage();
		Bundle bundle = new Bundle();
		// The raw reply goes under "msg" even when it is null. ToolBoxLoadHandler parses it and
		// shows query_failed for a bad one.
		bundle.putString("msg", ServerApi.getMyStoreItems(this.toolBoxView.activity, this.toolBoxView.itemType));
		message.setData(bundle);
		this.handler.sendMessage(message);
	}
}
