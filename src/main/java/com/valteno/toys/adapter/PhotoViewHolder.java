/*
 * Holds a photo cell's image view; PhotoGridAdapter sets it as the cell's tag.
 */
package com.valteno.toys.adapter;

import android.widget.ImageView;

public final class PhotoViewHolder {

	final PhotoGridAdapter owner;
	
	public PhotoViewHolder(PhotoGridAdapter adapter) {
		this.owner = adapter;
	}
	public ImageView image;
}
