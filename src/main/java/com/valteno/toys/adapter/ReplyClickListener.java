package com.valteno.toys.adapter;

import android.view.View;

import com.valteno.toys.singsong.CommentViewActivity;

import java.util.HashMap;

/**
 * Opens the reply thread of the row's comment (the button shows only on the joke's comment page).
 */
final class ReplyClickListener implements View.OnClickListener {
	final CommentAdapter owner;
	private final int position;

	ReplyClickListener(CommentAdapter adapter, int pos) {
		this.owner = adapter;
		this.position = pos;
	}

	/**
	 * Casts without a check, so this listener belongs only on rows shown in a CommentViewActivity.
	 */
	public final void onClick(View v) {
		((CommentViewActivity) owner.context).openReplyView((HashMap) owner.comments.get(position));
	}
}
