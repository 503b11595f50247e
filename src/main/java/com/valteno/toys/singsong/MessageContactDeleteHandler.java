/*
 * Applies the result of a delete request on the UI thread, using the menu info captured when the
 * context menu was opened.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class MessageContactDeleteHandler extends Handler {
    final MessageContactListViewActivity activity;

    MessageContactDeleteHandler(MessageContactListViewActivity paramMessageContactListViewActivity, AdapterView.AdapterContextMenuInfo menuInfo) {
        this.activity = paramMessageContactListViewActivity;
        this.menuInfo = menuInfo;
    }

    public final void handleMessage(Message msg) {
        // what 1 removes the row at the captured adapter position from the shared contacts list,
        // refreshes the adapter and confirms. A value of 0, -99 or any other leaves the list
        // unchanged and shows the failure toast.
        if (msg.what == 1) {
            this.activity.contacts.remove(this.menuInfo.position);
            this.activity.contactAdapter.notifyDataSetChanged();
            Toast.makeText(this.activity.contactActivity, R.string.fav_delete_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity.contactActivity, R.string.fav_delete_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private final AdapterView.AdapterContextMenuInfo menuInfo;
}
