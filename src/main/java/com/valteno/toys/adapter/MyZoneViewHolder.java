/*
 * Holds one zone row's image, title, description and change button. MyZoneAdapter.getView fills it
 * and sets it as that row's tag.
 */
package com.valteno.toys.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class MyZoneViewHolder {

	final MyZoneAdapter owner;
	
	public MyZoneViewHolder(MyZoneAdapter adapter) {
		this.owner = adapter;
	}
	public ImageView image;
	public TextView title;
	public TextView description;
	public Button changeButton;
}
