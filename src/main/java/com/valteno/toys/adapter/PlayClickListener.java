package com.valteno.toys.adapter;

import android.view.View;

import com.valteno.toys.singsong.CommentViewActivity;
import com.valteno.toys.singsong.CommentsMeRecievedViewActivity;

/**
 * Plays the comment of the row it was built for, on the screen that shows the list.
 */
final class PlayClickListener implements View.OnClickListener {
	final CommentAdapter owner;
	private final int position;
	private final View view;

	PlayClickListener(CommentAdapter adapter, int pos, View view) {
		this.owner = adapter;
		this.position = pos;
		this.view = view;
	}

	public final void onClick(View v) {
		// Any other screen ignores the tap. The comment page also gets the row view; the received
		// page plays by position alone.
		if (owner.context instanceof CommentViewActivity) {
			((CommentViewActivity) owner.context).playCommentAudio(position, view);
		} else if (owner.context instanceof CommentsMeRecievedViewActivity) {
			((CommentsMeRecievedViewActivity) owner.context).playItem(position);
		}
	}
}
