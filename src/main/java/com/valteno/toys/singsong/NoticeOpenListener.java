package com.valteno.toys.singsong;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the page that a server notice links to.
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
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
