/*
 * Finishes an avatar load on the thread whose looper it was built on. A message with what 1
 * decodes the file at localPath into the row's profile icon, then caches the bitmap as a
 * SoftReference under the icon URL in the adapter's bitmapCache.
 */
package com.valteno.toys.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.valteno.toys.crop.CropHelper;

import java.lang.ref.SoftReference;

final class ImageLoadHandler extends Handler {

	final JokeAdapter adapter;

	private final SongViewHolder holder;

	private final String localPath;
	private final String iconUrl;

	ImageLoadHandler(JokeAdapter adapter, SongViewHolder holder, String localPath,
			String iconUrl) {
		this.adapter = adapter;
		this.holder = holder;
		this.localPath = localPath;
		this.iconUrl = iconUrl;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Bitmap bmp = CropHelper.decodeIntoView(holder.profileIcon, localPath, 1);
			if(bmp != null) {
				adapter.bitmapCache.put(iconUrl, new SoftReference(bmp));
			}
		}
	}
}
