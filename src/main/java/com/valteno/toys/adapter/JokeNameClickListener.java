/*
 * Builds a CommentViewActivity intent from the comment row at a fixed position and starts it from
 * the adapter's context, so the comments page opens for that row's joke.
 */
package com.valteno.toys.adapter;

import android.content.Intent;
import android.view.View;

import com.valteno.toys.singsong.CommentViewActivity;

import java.util.HashMap;

/**
 * Opens the comments page of the joke that the row's comment was left on.
 */
final class JokeNameClickListener implements View.OnClickListener {
	final CommentAdapter owner;
	private final int position;

	JokeNameClickListener(CommentAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		HashMap row = (HashMap) owner.comments.get(position);
		Intent intent = new Intent(owner.context, CommentViewActivity.class);
		// String.valueOf turns a missing key into the text "null" instead of failing.
		intent.putExtra("jokeId", String.valueOf(row.get("jokeId")));
		intent.putExtra("jokeName", String.valueOf(row.get("jokeName")));
		owner.context.startActivity(intent);
	}
}
