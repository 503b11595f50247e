package com.valteno.toys.util;

import android.content.Context;
import android.content.Intent;

/**
 * Hands a text (the song's share link) to the apps that can send it.
 */
public final class ShareHelper {
	private final Context context;

	public ShareHelper(Context context) {
		this.context = context;
	}

	public final void share(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// A null chooser title leaves the system's default. No new-task flag is set, so the
		// context should be an Activity.
		context.startActivity(Intent.createChooser(intent, null));
	}
}
