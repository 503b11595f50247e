package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.crop.CropHelper;

/**
 * Decodes the downloaded avatar into the row's icon when the download reports success (what 1).
 */
final class AvatarLoadedHandler extends Handler {
	final CommentAdapter adapter;
	private final CommentViewHolder holder;
	private final String localPath;

	AvatarLoadedHandler(CommentAdapter adapter, CommentViewHolder holder, String localPath) {
		this.adapter = adapter;
		this.holder = holder;
		this.localPath = localPath;
	}

	public void handleMessage(Message msg) {
		// Any other what leaves the row's icon as it is.
		if (msg.what == 1) {
			// Level 1 decodes the small cached copy.
			CropHelper.decodeIntoView(holder.profileIcon, localPath, 1);
		}
	}
}
