/*
 * Builds the long-press menu of the favourite songs list; ids 3 and 99 tell the choice apart when
 * it comes back.
 */
package com.valteno.toys.singsong;

import android.view.ContextMenu;
import android.view.View;

import com.valteno.toys.singsongloo.R;

/**
 * Long-pressing a favourite offers to remove it (item 3) or to cancel (item 99).
 */
final class MyFavSongContextMenuListener implements View.OnCreateContextMenuListener {
	final MyFavSongListActivity activity;

	MyFavSongContextMenuListener(MyFavSongListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle(R.string.my_fav_song_list_title);
		// Group 0 for both; order 0 and 1 keep delete above cancel.
		menu.add(0, 3, 0, R.string.my_fav_joke_memu_del_title);
		menu.add(0, 99, 1, R.string.context_menu_cancel);
	}
}
