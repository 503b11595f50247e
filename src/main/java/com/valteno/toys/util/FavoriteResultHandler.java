/*
 * Turns the numeric result of a favourite request, carried in Message.what, into a short toast.
 * The codes are 1 for success, -1 for login required, -2 for a missing item, -3 for an error and
 * -4 for already added. Any other code shows nothing.
 */
package com.valteno.toys.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class FavoriteResultHandler extends Handler {
	final FavoriteSender owner;

	FavoriteResultHandler(FavoriteSender favoriteSender) {
		// The no-argument Handler constructor binds to the looper of the thread that creates it,
		// so that thread must have one.
		super();
		owner = favoriteSender;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(owner.context, R.string.fav_success, Toast.LENGTH_SHORT).show();
		} else if (msg.what == -1) {
			Toast.makeText(owner.context, R.string.must_login, Toast.LENGTH_SHORT).show();
		} else if (msg.what == -2) {
			Toast.makeText(owner.context, R.string.joke_not_exist, Toast.LENGTH_SHORT).show();
		} else if (msg.what == -3) {
			Toast.makeText(owner.context, R.string.fav_error, Toast.LENGTH_SHORT).show();
		} else if (msg.what == -4) {
			Toast.makeText(owner.context, R.string.has_added, Toast.LENGTH_SHORT).show();
		}
	}
}
