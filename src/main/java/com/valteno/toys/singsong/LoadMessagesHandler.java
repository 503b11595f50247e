/*
 * Handles the result of a message-thread load, on the thread that created it, and merges it into
 * the activity's message list. A what of 1 carries the messages as nested bundles, 2 means there
 * were none, and any other value means the request failed. Each case shows a toast, and the
 * progress dialog is cancelled in every case. On refresh the list is replaced and page resets to
 * 1; otherwise the new batch is put in front and page advances.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadMessagesHandler extends Handler {
	final SingleThreadMessageViewActivity activity;
	
	private final boolean refresh;
	private final ProgressDialog dialog;
	
	LoadMessagesHandler(SingleThreadMessageViewActivity activity, boolean refresh, ProgressDialog dialog) {
		super();
		this.activity = activity;
		this.refresh = refresh;
		this.dialog = dialog;
	}
	
    public void handleMessage(final Message msg) {
        if (msg.what == 1) {
            Toast.makeText(activity.activity, activity.getResources().getText(R.string.toast_upload_data_completed), Toast.LENGTH_LONG).show();
            ArrayList<HashMap<String, Object>> response = new ArrayList<HashMap<String, Object>>();
            Bundle data = msg.getData();
            if (data != null) {
            	SharedPreferences settings = activity.activity.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
                String userIcon = settings.getString("avatar", "");
                // An unset sex defaults to "1"; a stored non-numeric value throws
                // NumberFormatException out of handleMessage.
                int userSex = Integer.parseInt(settings.getString("sex", "1"));
                // Entries are keyed "0", "1", "2" and so on; the loop stops at the first missing
                // key, so a gap drops everything after it.
                int i = 0;
                while (true) {
                	Bundle d = data.getBundle("" + i);
                	if (d == null) {
                		break;
                	}
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("content", d.getString("content"));
                    map.put("isRead", d.getString("isRead"));
                    map.put("sender", d.getString("sender"));
                    map.put("parent", d.getString("parent"));
                    map.put("messageId", d.getString("messageId"));
                    map.put("title", d.getString("title"));
                    map.put("receiver", d.getString("receiver"));
                    map.put("createTime", d.getString("createTime"));
                    map.put("updateTime", d.getString("updateTime"));
                    // A null or non-numeric sender throws here. When the sender matches
                    // activity.userId, the activity's own icon and sex are used; otherwise the
                    // ones read from the loginUser preferences above are used.
                    if (activity.userId == Integer.parseInt(d.getString("sender"))) {
                        map.put("senderIcon", activity.userIcon);
                        map.put("userSex", activity.userSex);
                    } else {
                        map.put("senderIcon", userIcon);
                        map.put("userSex", userSex);
                    }
                    response.add(map);
                    i++;
                }
            }
            if (!refresh) {
            	activity.page++;
            } else {
            	activity.messages.clear();
            	activity.page = 1;
            }
            // Each item is inserted at index 0, so the batch ends up reversed in front of the
            // existing rows: response [a, b, c] yields [c, b, a, ...existing].
            for (int i = 0; i < response.size(); i++) {
            	HashMap<String, Object> msgItem = response.get(i);
            	activity.messages.add(0, msgItem);
            }
            if (refresh) {
            	// Posted, so the scroll runs after this handler returns, after
            	// notifyDataSetChanged below has been called.
            	activity.messageList.post(new ScrollToBottomRunnable(this));
            }
            activity.threadAdapter.notifyDataSetChanged();
        } else if (msg.what == 2) {
            Toast.makeText(activity.activity, activity.getResources().getText(R.string.no_messages), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.activity, activity.getResources().getText(R.string.toast_upload_data_fail), Toast.LENGTH_LONG).show();
        }
        dialog.cancel();
    }
}
