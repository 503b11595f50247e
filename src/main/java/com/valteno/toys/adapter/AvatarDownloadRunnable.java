package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.util.HttpUtil;

/**
 * Fetches the reduced avatar of a comment row off the UI thread: what 1 on success, 0 on any exception.
 */
final class AvatarDownloadRunnable implements Runnable {
	final CommentAdapter owner;
	private final Handler handler;
	private final String path;
	private final String imgPath;

	AvatarDownloadRunnable(CommentAdapter adapter, Handler handler, String path, String imgPath) {
		this.owner = adapter;
		this.handler = handler;
		this.path = path;
		this.imgPath = imgPath;
	}

	public final void run() {
		Message message = this.handler.obtainMessage();
		try {
			HttpUtil.downloadFileSilently(path + "!small64", this.imgPath);
			message.what = 1;
		} catch (Exception ex) {
			message.what = 0;
		}
		this.handler.sendMessage(message);
	}
}
