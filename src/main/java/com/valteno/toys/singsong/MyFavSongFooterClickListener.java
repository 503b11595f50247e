package com.valteno.toys.singsong;

import android.view.View;

/**
 * The footer loads the next page of my favourites.
 */
final class MyFavSongFooterClickListener implements View.OnClickListener {
	final MyFavSongListActivity activity;

	MyFavSongFooterClickListener(MyFavSongListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Which page comes next is decided inside reloadFavorites; this listener keeps no page
		// state.
		MyFavSongListActivity.reloadFavorites(activity);
	}
}
