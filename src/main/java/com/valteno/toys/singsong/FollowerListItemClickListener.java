package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * A row opens that user's profile. The list's header row takes position 0, so position 1 is item 0; the footer has
 * no item.
 */
final class FollowerListItemClickListener implements AdapterView.OnItemClickListener {
	final MyFollowerListActivity activity;

	FollowerListItemClickListener(MyFollowerListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With one header row, position 1 becomes index 0.
		int index = position - activity.listView.getHeaderViewsCount();
		// Header and footer rows fall outside items and are ignored.
		if (index < 0 || index >= activity.items.size()) {
			return;
		}
		HashMap item = (HashMap) activity.items.get(index);
		Intent intent = new Intent(activity, UserProfileActivity.class);
		// userId must parse as an int; a missing key throws on toString.
		intent.putExtra("userId", Integer.parseInt(item.get("userId").toString()));
		activity.startActivity(intent);
	}
}
