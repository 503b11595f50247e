/*
 * Handles a tap on a row's unfollow button. Unregistered users (userId -1) get a toast. Others
 * start an UnfollowRunnable on a new thread, whose reply goes to an UnfollowResultHandler bound to
 * this row's holder.
 */
package com.valteno.toys.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import java.util.HashMap;

final class UnfollowClickListener implements View.OnClickListener {
	private final int position;

	public void onClick(View v) {
		if (owner.userId == -1) {
			Toast.makeText(owner.context, R.string.toast_for_you_not_reg_follow, Toast.LENGTH_SHORT).show();
			return;
		} else {
			String userId = "";
			// A record without userId sends an empty id to the server.
			if (((HashMap) owner.items.get(position)).get("userId") != null)
				userId = ((HashMap) owner.items.get(position)).get("userId")
						.toString();
			

			Handler handler = new UnfollowResultHandler(owner, holder);
			(new Thread(new UnfollowRunnable(owner, userId, handler)))
					.start();
			return;
		}
	}

	final StoryListAdapter owner;

	// The tapped row's views.
	final FollowItemHolder holder;

	UnfollowClickListener(StoryListAdapter adapter, int position) {
		owner = adapter;
		holder = adapter.holder;
		this.position = position;
	}
}
