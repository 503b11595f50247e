/*
 * Applies a finished follower fetch on the handler's thread. It parses the activity's stored
 * response into rows and updates the shared items list, page counter, adapter and footer. msg.what
 * picks the case: 1 shows rows, 2 and any other value only show a toast. Every path ends the pull
 * state and cancels the loading dialog.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.adapter.FollowerAdapter;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a loaded page: a refresh replaces the rows (page 1), "more" appends them and moves on a page. In gift mode
 * (fromWhere 3) the rows offer to send the item.
 */
final class FollowerListLoadHandler extends Handler {
	final MyFollowerListActivity activity;
	private final boolean refresh;
	private final ProgressDialog dialog;

	FollowerListLoadHandler(MyFollowerListActivity activity, boolean refresh, ProgressDialog dialog) {
		this.activity = activity;
		this.refresh = refresh;
		this.dialog = dialog;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// The reply is read from activity.response, not from the message. It is wrapped under
			// "list" because parseUserList reads that key from a Bundle.
			Bundle data = new Bundle();
			data.putString("list", activity.response);
			ArrayList<HashMap<String, String>> rows = SingSongMainActivity.parseUserList(data);
			// A "more" load advances only when rows came back, e.g. an empty reply at startPage 3
			// keeps 3, so the footer asks for page 4 again.
			if (refresh) {
				activity.items.clear();
				activity.startPage = 1;
			} else if (rows.size() > 0) {
				activity.startPage++;
			}
			activity.items.addAll(rows);
			if (activity.adapter == null) {
				// Both branches of the conditional yield fromWhere, so the adapter gets fromWhere
				// as is.
				activity.adapter = new FollowerAdapter(activity, activity.items, activity.fromWhere == 3 ? 3 : activity.fromWhere,
						activity.itemCode);
				// The footer is added once and before setAdapter, which ListView needs for footers
				// on older platforms.
				if (activity.listView.getFooterViewsCount() == 0) {
					activity.listView.addFooterView(activity.footerView);
				}
				activity.listView.setAdapter(activity.adapter);
			}
			activity.adapter.notifyDataSetChanged();
		} else if (msg.what == 2) {
			Toast.makeText(activity, R.string.no_more_users, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.toast_upload_data_fail, Toast.LENGTH_SHORT).show();
		}
		// Runs for failures too, so the list can be pulled again.
		activity.listView.onRefreshComplete();
		dialog.cancel();
	}
}
