/*
 * Adds an item to the logged-in user's favourites. It reads the user id saved in the "loginUser"
 * preferences and, if one is set, starts a FavoriteRunnable on a new thread whose result
 * FavoriteResultHandler shows as a toast.
 */
package com.valteno.toys.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

public final class FavoriteSender {
	Context context;

	public FavoriteSender(Context context) {
		super();
		this.context = context;
	}

	public final void addFavorite(String jokeId) {
		SharedPreferences userPref = this.context.getSharedPreferences(
				"loginUser", Context.MODE_PRIVATE);
		int userId = -1;
		if (userPref != null) {
			userId = userPref.getInt("userId", -1);
		}
		// Ids of 0 or below, including the missing-key default of -1, are treated as not logged
		// in.
		if (userId > 0) {
			String userIdText = userId + "";
			// Created on the calling thread so that its toasts run on that thread's looper.
			Handler mHandler = new FavoriteResultHandler(this);
			Runnable sendFavRunnable = new FavoriteRunnable(this, jokeId,
					userIdText, mHandler);
			Thread thread = new Thread(sendFavRunnable);
			thread.start();
		} else {
			Toast.makeText(context, R.string.must_login, Toast.LENGTH_SHORT).show();
		}
	}
}
