package com.valteno.toys.adapter;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of my songs that got comments (the user joke list opened with fromWhere 2).
 */
final class JokeNameClickListener implements View.OnClickListener {
	final CommentAdapter owner;

	JokeNameClickListener(CommentAdapter adapter) {
		this.owner = adapter;
	}

	public final void onClick(View v) {
		Intent i = new Intent().setClassName(owner.context, "com.valteno.toys.singsong.UserJokeListActivity");
		i.putExtra("fromWhere", 2);
		owner.context.startActivity(i);
	}
}
