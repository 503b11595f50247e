/*
 * Backs a Gallery with the URL array. Item i is the URL itself, its id is i, and each view is a
 * 128x128 centre-cropped image.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.valteno.toys.api.AppConfig;
import com.valteno.toys.crop.ImageLoader;

/**
 * The album strip of a profile: one small image a photo URL.
 */
final class AlbumGalleryAdapter extends BaseAdapter {
	final UserProfileActivity activity;
	private final String[] urls;

	AlbumGalleryAdapter(UserProfileActivity activity, String[] urls) {
		this.activity = activity;
		this.urls = urls;
	}

	public final int getCount() {
		return urls.length;
	}

	public final Object getItem(int position) {
		return urls[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call builds a fresh ImageView and starts its own
		// load.
		ImageView image = new ImageView(activity);
		image.setLayoutParams(new Gallery.LayoutParams(128, 128));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Level 1 reads the small "_S" cache file and, when downloading, fetches the "!small64"
		// thumbnail. With downloads off, an uncached photo leaves the image blank.
		ImageLoader.load(urls[position], image, AppConfig.canDownloadAvatar(activity), 1);
		return image;
	}
}
