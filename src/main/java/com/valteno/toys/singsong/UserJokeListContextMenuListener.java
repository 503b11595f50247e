/*
 * Builds the admin long-press menu for the joke list: a header title, then delete, ban device and
 * cancel entries in MENU_GROUP, the same whichever row was pressed.
 */
package com.valteno.toys.singsong;

import android.view.ContextMenu;
import android.view.View;

import com.valteno.toys.singsongloo.R;

final class UserJokeListContextMenuListener implements View.OnCreateContextMenuListener {
	final UserJokeListActivity	activity;

	UserJokeListContextMenuListener(@SuppressWarnings("hiding") final UserJokeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(final ContextMenu menu, @SuppressWarnings("unused") final View v,
			@SuppressWarnings("unused") final android.view.ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle(R.string.my_joke_context_admin_menu_title);

		// Each constant serves as both item id and order, so entries sort by the constants' values
		// and a selection reports that constant as its item id.
		menu.add(UserJokeListActivity.MENU_GROUP, UserJokeListActivity.MENU_DELETE, UserJokeListActivity.MENU_DELETE,
				R.string.my_fav_joke_memu_del_title);
		menu.add(UserJokeListActivity.MENU_GROUP, UserJokeListActivity.MENU_BAN_DEVICE, UserJokeListActivity.MENU_BAN_DEVICE,
				R.string.context_menu_ban_device);
		menu.add(UserJokeListActivity.MENU_GROUP, UserJokeListActivity.MENU_CANCEL, UserJokeListActivity.MENU_CANCEL,
				R.string.context_menu_cancel);
	}
}
