/*
 * Builds the long-press menu for photos in the album grid; the chosen item comes back with id 2 or
 * 99.
 */
package com.valteno.toys.singsong;

import android.view.ContextMenu;
import android.view.View;

import com.valteno.toys.singsongloo.R;

/**
 * The long-press menu of one's own photos: 2 deletes, 99 cancels.
 */
final class PhotoContextMenuListener implements View.OnCreateContextMenuListener {
	final UserPhotosActivity activity;

	PhotoContextMenuListener(UserPhotosActivity activity) {
		this.activity = activity;
	}

	public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle(R.string.my_joke_context_menu_title);
		menu.add(0, 2, 0, R.string.my_fav_joke_memu_del_title);
		// Order 99 puts cancel after delete, which has order 0.
		menu.add(0, 99, 99, R.string.context_menu_cancel);
	}
}
