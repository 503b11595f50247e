/*
 * Builds the long-press menu of the user's own songs with MySongListActivity's constants as item
 * ids, so the chosen item can be matched against the same constants.
 */
package com.valteno.toys.singsong;

import android.view.ContextMenu;
import android.view.View;

import com.valteno.toys.singsongloo.R;

/**
 * Long-pressing one of my songs offers to delete it.
 */
final class MySongListContextMenuListener implements View.OnCreateContextMenuListener {
	final MySongListActivity activity;

	MySongListContextMenuListener(MySongListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle(R.string.my_songs_list_title);
		// The id constant is also passed as the order value, so the two items sort by their ids.
		menu.add(0, MySongListActivity.MENU_REMOVE, MySongListActivity.MENU_REMOVE, R.string.my_fav_joke_memu_del_title);
		menu.add(0, MySongListActivity.MENU_OTHER, MySongListActivity.MENU_OTHER, R.string.context_menu_cancel);
	}
}
