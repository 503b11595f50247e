/*
 * Builds the admin context menu for a joke, with delete, ban-device and cancel entries in a single
 * group.
 */
package com.valteno.toys.singsong;

import android.view.ContextMenu;
import android.view.View;

import com.valteno.toys.singsongloo.R;

final class MyJokeContextMenuListener implements View.OnCreateContextMenuListener
{
	final SingSongMainActivity activity;

	MyJokeContextMenuListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{
		menu.setHeaderTitle(R.string.my_joke_context_admin_menu_title);
		// Each item's id is also its order value, so the menu lists the items sorted by the
		// MENU_DELETE, MENU_BAN and MENU_CANCEL constants.
		menu.add(SingSongMainActivity.MENU_GROUP,
				SingSongMainActivity.MENU_DELETE,
				SingSongMainActivity.MENU_DELETE, R.string.my_fav_joke_memu_del_title);
		menu.add(SingSongMainActivity.MENU_GROUP,
				SingSongMainActivity.MENU_BAN, 
				SingSongMainActivity.MENU_BAN, R.string.context_menu_ban_device);
		menu.add(SingSongMainActivity.MENU_GROUP,
				SingSongMainActivity.MENU_CANCEL,
				SingSongMainActivity.MENU_CANCEL, R.string.context_menu_cancel);
	}
}
