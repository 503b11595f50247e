/*
 * Opens the tapped photo by handing the adapter position straight to openPhoto; the parent, row
 * view and row id are not read, so the position alone picks the photo.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.widget.AdapterView;

final class UserPhotosItemClickListener implements AdapterView.OnItemClickListener {
	final UserPhotosActivity	activity;

	UserPhotosItemClickListener(@SuppressWarnings("hiding") final UserPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(@SuppressWarnings("unused") final AdapterView parent,
		@SuppressWarnings("unused") final View v, final int position, @SuppressWarnings("unused") final long id) {
		this.activity.openPhoto(position);
	}
}
