/*
 * Calls the activity's static reloadAll, a different path from the size-10 loadContacts call used
 * by the refresh and filter listeners.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class MessageContactReloadClickListener implements android.view.View.OnClickListener {
    final MessageContactListViewActivity activity;

    MessageContactReloadClickListener(MessageContactListViewActivity paramMessageContactListViewActivity) {
        this.activity = paramMessageContactListViewActivity;
    }

    public final void onClick(View paramView) {
        MessageContactListViewActivity.reloadAll(this.activity);
    }
}
