package com.valteno.toys.singsong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;

import org.json.JSONObject;

/**
 * Background job that buys an item and posts the server's code and msg to the handler.
 */
final class ToolBuyingRequestRunnable implements Runnable {
	final ToolBuyingView	view;
	private final Handler	handler;
	private final int		itemId;

	ToolBuyingRequestRunnable(@SuppressWarnings("hiding") final ToolBuyingView view,
			final Handler handler, final int itemId) {
		this.view = view;
		this.handler = handler;
		this.itemId = itemId;
	}

	@Override
	public final void run() {
		final Message msg = this.handler.obtainMessage();
		// Runs off the UI thread; the view's item id and this item id are both sent.
		final String ret = ServerApi.buyItem(this.view.activity, this.view.itemId, this.itemId);
		// With no reply or a reply that is not JSON ("ERROR", "-1"), a fallback msg is set but code stays absent, so
		// the handler treats it as a failure.
		if (ret == null || !ret.startsWith("{")) {
			final Bundle data = new Bundle();
			data.putString("msg", "" + this.view.activity.getText(R.string.dialog_title_for_buying_tool_fail));
			msg.setData(data);
		}
		try {
			// A null or non-JSON reply throws here, leaving the fallback data on the
			// message.
			final JSONObject json = new JSONObject(ret);
			final Bundle data = new Bundle();
			data.putString("code", json.optString("code"));
			data.putString("msg", json.optString("msg", "" + this.view.activity.getText(R.string.dialog_title_for_buying_tool_fail)));
			msg.setData(data);
		} catch (final Exception e) {
			// keep whatever data the message already has
		}
		// A message is always sent, so the progress dialog is always closed.
		this.handler.sendMessage(msg);
	}
}
