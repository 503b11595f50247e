package com.valteno.toys.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class FavoriteResultHandler extends Handler {
	final FavoriteSender owner;

	FavoriteResultHandler(FavoriteSender favoriteSender) {
		super();
		owner = favoriteSender;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(owner.context, R.string.fav_success, 0).show();
		} else if (msg.what == -1) {
			Toast.makeText(owner.context, R.string.must_login, 0).show();
		} else if (msg.what == -2) {
			Toast.makeText(owner.context, R.string.joke_not_exist, 0).show();
		} else if (msg.what == -3) {
			Toast.makeText(owner.context, R.string.fav_error, 0).show();
		} else if (msg.what == -4) {
			Toast.makeText(owner.context, R.string.has_added, 0).show();
		}
	}
}
