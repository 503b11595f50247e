/*
 * Builds the long-press menu for a contact row: a header title and two items in the activity's
 * TYPE_ALL group.
 */
package com.valteno.toys.singsong;

import android.view.ContextMenu;
import android.view.View;

import com.valteno.toys.singsongloo.R;

final class MessageContactContextMenuListener implements android.view.View.OnCreateContextMenuListener {
    final MessageContactListViewActivity activity;

    MessageContactContextMenuListener(MessageContactListViewActivity paramMessageContactListViewActivity) {
        this.activity = paramMessageContactListViewActivity;
    }

    public final void onCreateContextMenu(ContextMenu contextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo) {
        contextMenu.setHeaderTitle(R.string.my_joke_context_menu_title);
        // Item ids come from the activity's ACTION_DELETE and ACTION_BLOCK constants, so menu
        // selection handling must test the same ids. Orders 0 and 99 place delete above the item
        // labelled with the cancel text.
        contextMenu.add(MessageContactListViewActivity.TYPE_ALL, MessageContactListViewActivity.ACTION_DELETE, 0, R.string.my_fav_joke_memu_del_title);
        contextMenu.add(MessageContactListViewActivity.TYPE_ALL, MessageContactListViewActivity.ACTION_BLOCK, 99, R.string.context_menu_cancel);
    }
}
