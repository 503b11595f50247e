/*
 * Lists zones, where each item is a HashMap with "id", "name", "description" and an optional
 * "imageUrl". getView fills a row and hides the change button for the zone saved as "worldId" in
 * the "loginUser" preferences. Row clicks go to ZoneItemClickListener and button clicks to
 * JoinZoneClickListener. Those listeners, the crossing listeners and the handlers reach back
 * through the package-private context and items fields.
 */
package com.valteno.toys.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.toys.crop.CropHelper;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class MyZoneAdapter extends BaseAdapter {
	public MyZoneAdapter(Context context, ArrayList items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return 0;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so every call inflates a new row and builds a new holder.
		View v = inflater.inflate(R.layout.myzone_item, null);
		MyZoneViewHolder vh = new MyZoneViewHolder(this);
		vh.image = (ImageView) v.findViewById(R.id.zone_image);
		vh.title = (TextView) v.findViewById(R.id.title_in_myzone_desc);
		vh.description = (TextView) v.findViewById(R.id.desc_in_myzone_desc);
		vh.changeButton = (Button) v.findViewById(R.id.change_to_another_zone);
		// A missing "id", "name" or "description" key throws NullPointerException here, and a
		// non-numeric id throws NumberFormatException.
		int id = Integer.parseInt(((HashMap) items.get(position)).get("id").toString());
		String name = ((HashMap) items.get(position)).get("name").toString();
		String description = ((HashMap) items.get(position)).get("description").toString();
		vh.title.setText(name);
		vh.description.setText(description);
		SharedPreferences zonePrefs = context.getSharedPreferences("loginUser", Context.MODE_PRIVATE);
		// Defaults to -1 when the preference is absent, and the worldId > 0 check then leaves
		// every button visible. For example, worldId 3 hides the button on the row with id 3 only.
		int worldId = zonePrefs.getInt("worldId", -1);
		if (worldId > 0 && worldId == id) {
			vh.changeButton.setVisibility(View.GONE);
		} else {
			vh.changeButton.setVisibility(View.VISIBLE);
			vh.changeButton.setOnClickListener(new JoinZoneClickListener(this, name, id));
		}
		ImageView image = (ImageView) v.findViewById(R.id.zone_image);
		// A missing "imageUrl" is passed on as an empty string rather than null.
		CropHelper.loadAvatarFromUrl(((HashMap) items.get(position)).get("imageUrl") == null ? ""
				: ((HashMap) items.get(position)).get("imageUrl").toString(), image, 2);

		v.setTag(vh);
		// Only the position is captured here; the listener reads items at click time.
		v.setOnClickListener(new ZoneItemClickListener(this, position));
		return v;
	}

	ArrayList items;

	private LayoutInflater inflater;
	/**
	 * Used by this package's listeners and handlers to show dialogs and toasts and to start
	 * MyZoneDescActivity. The world-change paths also cast it to ZonesChoosingListActivity.
	 */
	Context context;
	AudioManager audioManager = null;
	MediaPlayer mediaPlayer = null;
	private String name = null;
	HashMap cache = new HashMap();
	/**
	 * Constructed along with the adapter, so it binds to the looper of the thread that creates the
	 * adapter.
	 */
	HeartPostHandler handler = new HeartPostHandler(this);

}
