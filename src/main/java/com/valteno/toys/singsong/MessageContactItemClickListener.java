/*
 * Opens the message thread for a tapped contact row. It reads the row's map from the activity's
 * contacts list and stores the contact's id and chosen title on the activity. It then starts
 * MessageContactMarkReadRunnable on its own thread and launches SingleThreadMessageViewActivity,
 * passing the id, device id, title, icon and sex as extras.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class MessageContactItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MessageContactListViewActivity activity;

    MessageContactItemClickListener(MessageContactListViewActivity paramMessageContactListViewActivity) {
        this.activity = paramMessageContactListViewActivity;
    }

    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        HashMap localHashMap = (HashMap)this.activity.contacts.get(paramInt);
        String str = (String)localHashMap.get("userId");
        // userId must be a numeric string; a missing or non-numeric value throws here and no
        // screen opens.
        this.activity.pendingSelection = Integer.parseInt(str);
        String nickName = (String)localHashMap.get("nickName");
        this.activity.threadTitle = nickName;

        // The title is a non-blank nickName with line breaks removed and trimmed, otherwise
        // userName, and a non-empty remarkName overrides both. For example, nickName " ab\n" with
        // remarkName "" gives "ab".
        if ((this.activity.threadTitle == null) || (this.activity.threadTitle.trim().length() <= 0)) {
            this.activity.threadTitle = (String)localHashMap.get("userName");
        } else {
            this.activity.threadTitle = this.activity.threadTitle.trim();
            this.activity.threadTitle = this.activity.threadTitle.replaceAll("\r\n", "").replaceAll("\n","");
        }

        String remarkName = (String)localHashMap.get("remarkName");
        if ((remarkName != null) && (!remarkName.equals(""))) {
            this.activity.threadTitle = remarkName;
        }

        // A missing icon becomes an empty string and a missing sex defaults to 1; a sex value that
        // is present but not numeric throws.
        String userIcon = localHashMap.get("userIcon") != null ? localHashMap.get("userIcon").toString() : "";
        int userSex = localHashMap.get("userSex") != null ? Integer.parseInt(localHashMap.get("userSex").toString()) : 1;

        // The background job starts before the launch and the new screen does not wait for it to
        // finish.
        Runnable readNotifier = new MessageContactMarkReadRunnable(this);
        new Thread(readNotifier).start();

        Intent intent = new Intent(activity.contactActivity, SingleThreadMessageViewActivity.class);
        intent.putExtra("userId", activity.pendingSelection);
        intent.putExtra("deviceId", activity.deviceId);
        intent.putExtra("nickName", activity.threadTitle);
        intent.putExtra("userIcon", userIcon);
        intent.putExtra("userSex", userSex);
        activity.startActivity(intent);
    }
}
