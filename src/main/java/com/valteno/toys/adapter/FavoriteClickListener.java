package com.valteno.toys.adapter;

import android.view.View;

import com.valteno.toys.util.FavoriteSender;

/**
 * Tapping a row's favourites count adds the song to my favourites.
 */
final class FavoriteClickListener implements View.OnClickListener {
	final JokeAdapter owner;
	private final String jokeId;

	FavoriteClickListener(JokeAdapter adapter, String jokeId) {
		this.owner = adapter;
		this.jokeId = jokeId;
	}

	@Override
	public final void onClick(View v) {
		// A new sender on each tap, built on the adapter's context as it is at tap time.
		new FavoriteSender(owner.context).addFavorite(jokeId);
	}
}
