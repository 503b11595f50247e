/*
 * Opens the commenter's profile for the clicked row. In mode 0 it does so only when the context is
 * a CommentViewActivity, and in mode 1 it casts the context to CommentsMeRecievedViewActivity.
 * Other modes do nothing.
 */
package com.valteno.toys.adapter;

import android.view.View;

import com.valteno.toys.singsong.CommentViewActivity;
import com.valteno.toys.singsong.CommentsMeRecievedViewActivity;
import com.valteno.toys.singsong.NbbBaseActivity;

import java.util.HashMap;

final class CommentItemClickListener implements View.OnClickListener {
	CommentItemClickListener(CommentAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		// Both parses run before the mode check, so a row without "world" or a non-numeric world
		// id throws here in any mode.
		int thatworld = Integer.parseInt(((HashMap) this.owner.comments.get(this.position)).get("world").toString());
		int myworld = Integer.parseInt(((NbbBaseActivity) this.owner.context).getWorldId());
		if (this.owner.mode == 0 && this.owner.context instanceof CommentViewActivity) {
			((CommentViewActivity) this.owner.context).showUserProfile(this.position);
		} else if (this.owner.mode == 1) {
			((CommentsMeRecievedViewActivity) this.owner.context).openUserProfile(this.position);
		}
	}
	final CommentAdapter owner;
	private final int position;
}
