/*
 * Opens PhotoItemView for the tapped strip photo, passing its URL as the "url" extra.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A photo of the album strip opens full size.
 */
final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final UserProfileActivity activity;
	private final String[] urls;

	AlbumItemClickListener(UserProfileActivity activity, String[] urls) {
		this.activity = activity;
		this.urls = urls;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes urls directly, so this array has to match the one the gallery
		// shows.
		activity.startActivity(new Intent(activity, PhotoItemView.class).putExtra("url", urls[position]));
	}
}
