/*
 * Inflates one photo_item cell per position and asks ImageLoader to load that item's "fileUrl"
 * into it. It also passes whether AppConfig allows avatar downloads for this context. Each call
 * creates a new holder and sets it as the cell's tag.
 */
package com.valteno.toys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valteno.toys.api.AppConfig;
import com.valteno.toys.crop.ImageLoader;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of photos; each item is a HashMap read for "fileUrl".
 */
public final class PhotoGridAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList mData;
	private Context context = null;

	public PhotoGridAdapter(Context context, ArrayList data) {
		mInflater = LayoutInflater.from(context);
		mData = data;
		this.context = context;
	}

	public final int getCount() {
		return mData.size();
	}

	public final Object getItem(int position) {
		return 0;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder h = new PhotoViewHolder(this);
		// The supplied convertView is replaced by a fresh inflate on each call.
		convertView = mInflater.inflate(R.layout.photo_item, null);
		h.image = (ImageView) convertView.findViewById(R.id.ItemImage);
		// A missing "fileUrl" becomes an empty string instead of a null passed to the loader.
		String fileUrlStr = (((HashMap) mData.get(position)).get("fileUrl") == null ? ""
				: ((HashMap) mData.get(position)).get("fileUrl").toString());
		// The download setting is read on each call, so a change to it applies to cells drawn
		// afterwards.
		ImageLoader.load(fileUrlStr, h.image, AppConfig.canDownloadAvatar(this.context), 1);
		convertView.setTag(h);
		return convertView;
	}

}
