/*
 * Opens the tapped user's profile from the history list, reading the user's id from that row's
 * item map.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SevralHistoryListActivity activity;

    HistoryItemClickListener(SevralHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // the list has a header row, so positions start at 1
        HashMap item = (HashMap) activity.items.get(position - 1);
        Integer.parseInt(item.get("worldId").toString());
        Integer.parseInt(((NbbBaseActivity) this.activity.activity).getWorldId());
        Intent intent = new Intent(activity.activity, UserProfileActivity.class);
        // userId is kept as a string in the item map and sent as an int extra, so a non-numeric id
        // throws here and the profile is not opened.
        intent.putExtra("userId", Integer.parseInt(item.get("userId").toString()));
        activity.startActivity(intent);
    }
}
