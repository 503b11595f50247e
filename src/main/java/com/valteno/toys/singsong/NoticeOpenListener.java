package com.valteno.toys.singsong;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the page that a server notice links to, in the browser or the in-app reader.
 */
final class NoticeOpenListener implements DialogInterface.OnClickListener {
	final SingSongMainActivity activity;
	private final String url;

	NoticeOpenListener(SingSongMainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// "1" asks for the browser; otherwise the page opens in the in-app reader.
		if ("1".equals(activity.getSharedPreferences("notice", Context.MODE_PRIVATE).getString("open_in_browser", ""))) {
			// A missing preference reads as empty, so the in-app reader is the default.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} else {
			// The address travels in the extra "url".
			activity.startActivity(new Intent(activity, WebViewReader.class).putExtra("url", url));
		}
	}
}
