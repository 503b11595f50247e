/*
 * Applies a delete result to the message list on the thread that created the handler. A what of 1
 * removes the long-pressed row and refreshes the adapter; any other value only shows a failure
 * toast.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class ThreadMessageDeleteHandler extends Handler {
	final SingleThreadMessageViewActivity activity;
	
	private final AdapterContextMenuInfo info;
	
	ThreadMessageDeleteHandler(SingleThreadMessageViewActivity activity, AdapterContextMenuInfo info) {
		this.activity = activity;
		this.info = info;
	}
    
    @Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// The list index is the menu position minus one: position 3 removes messages[2].
			activity.messages.remove(info.position - 1);
			activity.threadAdapter.notifyDataSetChanged();
			Toast.makeText(activity.activity, R.string.fav_delete_success, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.activity, R.string.fav_delete_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
