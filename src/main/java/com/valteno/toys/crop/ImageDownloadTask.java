package com.valteno.toys.crop;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.util.HttpUtil;

/**
 * Downloads an image into its cache file off the UI thread: msg.what 1 when it is there, 0 when not. Size level 1
 * asks for the small thumbnail ("!small64").
 */
final class ImageDownloadTask implements Runnable {
	private final Handler handler;
	private final String url;
	private final int sizeLevel;
	private final String path;

	ImageDownloadTask(Handler handler, String url, int sizeLevel, String path) {
		this.handler = handler;
		this.url = url;
		this.sizeLevel = sizeLevel;
		this.path = path;
	}

	@Override
	public final void run() {
		Message msg = handler.obtainMessage();
		// A return of 0 from downloadFileSilently becomes what 1; any other return becomes what 0.
		// Size levels other than 1 fetch the URL as given.
		msg.what = HttpUtil.downloadFileSilently(sizeLevel == 1 ? url + "!small64" : url, path) == 0 ? 1 : 0;
		handler.sendMessage(msg);
	}
}
