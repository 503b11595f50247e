package com.valteno.toys.singsong;

import android.view.View;

/**
 * Refreshes the contact list through the activity's static helper.
 */
final class MessageContactRefreshClickListener implements android.view.View.OnClickListener {
    final MessageContactListViewActivity activity;

    MessageContactRefreshClickListener(MessageContactListViewActivity paramMessageContactListViewActivity) {
        this.activity = paramMessageContactListViewActivity;
    }

    public final void onClick(View paramView) {
        MessageContactListViewActivity.refreshContactList(this.activity);
    }
}
