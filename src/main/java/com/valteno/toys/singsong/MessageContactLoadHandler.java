/*
 * Turns the contact list reply into rows on the UI thread. The message's bundle holds one nested
 * bundle per contact under the keys "0", "1", "2" and so on, and each becomes a HashMap with the
 * same thirteen fields. The new list replaces the activity's contacts before the adapter is
 * notified. what 1 means success, 2 means no messages and anything else is a failure; the progress
 * dialog is cancelled in every case.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.HashMap;

final class MessageContactLoadHandler extends Handler {
    final MessageContactListViewActivity activity;

    MessageContactLoadHandler(MessageContactListViewActivity paramMessageContactListViewActivity, ProgressDialog paramProgressDialog) {
        this.activity = paramMessageContactListViewActivity;
        this.dialog = paramProgressDialog;
    }

    public final void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1) {
            // The completion toast is shown before parsing, so it appears even when the bundle
            // holds no rows.
            CharSequence localCharSequence = this.activity.getResources().getText(R.string.toast_upload_data_completed);
            Toast.makeText(this.activity.contactActivity, localCharSequence, Toast.LENGTH_LONG).show();

            ArrayList localArrayList = new ArrayList();
            Bundle localBundle1 = paramMessage.getData();
            if (localBundle1 != null) {
                int index = 0;
                // Reading stops at the first missing index, so keys must run consecutively from
                // "0". For example, with "0", "1" and "3" present, only two rows load.
                while (true) {
                    Bundle localBundle2 = localBundle1.getBundle(index+"");
                    if (localBundle2 == null)
                        break;
                    HashMap localHashMap = new HashMap();
                    // Values are copied exactly as stored. MessageContactItemClickListener later
                    // casts userId to String and parses userSex from its text, so those must be
                    // stored in forms that allow this.
                    localHashMap.put("userName", localBundle2.get("userName"));
                    localHashMap.put("userSex", localBundle2.get("userSex"));
                    localHashMap.put("total", localBundle2.get("total"));
                    localHashMap.put("nickName", localBundle2.get("nickName"));
                    localHashMap.put("remarkName", localBundle2.get("remarkName"));
                    localHashMap.put("unread", localBundle2.get("unread"));
                    localHashMap.put("userId", localBundle2.get("userId"));
                    localHashMap.put("userIcon", localBundle2.get("userIcon"));
                    localHashMap.put("latest", localBundle2.get("latest"));
                    localHashMap.put("content", localBundle2.get("content"));
                    localHashMap.put("vip", localBundle2.get("vip"));
                    localHashMap.put("payed", localBundle2.get("payed"));
                    localHashMap.put("world", localBundle2.get("world"));
                    localArrayList.add(localHashMap);
                    
                    index++;
                }
            }

            // The list is cleared only on success and then refilled in place, so the adapter keeps
            // the same list object. On 2 or on failure the old rows stay visible.
            this.activity.contacts.clear();
            for (int i = 0; i < localArrayList.size(); i++) {
                this.activity.contacts.add((HashMap) localArrayList.get(i));
            }
            this.activity.contactAdapter.notifyDataSetChanged();
        }
        else if (paramMessage.what == 2) {
            Toast.makeText(this.activity.contactActivity, this.activity.getResources().getText(R.string.no_messages), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.activity.contactActivity, this.activity.getResources().getText(R.string.toast_upload_data_fail), Toast.LENGTH_LONG).show();
        }
        this.dialog.cancel();
    }

    private final ProgressDialog dialog;
}
