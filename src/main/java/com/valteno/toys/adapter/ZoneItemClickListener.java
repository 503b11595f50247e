/*
 * On a row click, reads the row's id, name, description and imageUrl from the adapter's items. It
 * then starts MyZoneDescActivity with these values as extras under the same keys. A missing
 * imageUrl is sent as an empty string.
 */
package com.valteno.toys.adapter;

import android.content.Intent;
import android.view.View;

import com.valteno.toys.singsong.MyZoneDescActivity;

import java.util.HashMap;

final class ZoneItemClickListener implements View.OnClickListener {

	ZoneItemClickListener(MyZoneAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// Read at click time, so items must still hold this position; a list that has shrunk since
		// the row was bound throws IndexOutOfBoundsException.
		HashMap selectedItem = (HashMap) owner.items.get(position);
		int id = Integer.parseInt(selectedItem.get("id").toString());
		String name = selectedItem.get("name").toString();
		String description = selectedItem.get("description").toString();
		String imageUrl = selectedItem.get("imageUrl") == null ? "" : selectedItem.get("imageUrl").toString();
		Intent i = new Intent(owner.context, MyZoneDescActivity.class);
		// The id is sent as an int extra, so the receiver must read it as an int.
		i.putExtra("id", id);
		i.putExtra("name", name);
		i.putExtra("description", description);
		i.putExtra("imageUrl", imageUrl);
		owner.context.startActivity(i);
	}

	private final int position;
	final MyZoneAdapter owner;
}
