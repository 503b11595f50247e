/*
 * Turns the follow request's result code into a toast, and on success (0) swaps the row's follow
 * area for its unfollow area. Codes -1, -2 and -3 get the session-expired, bad-target and
 * cannot-follow-self messages; any other code, including the 1 used for unknown replies, gets the
 * generic failure toast.
 */
package com.valteno.toys.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class FollowerFollowResultHandler extends Handler {
	final FollowerAdapter adapter;
	/**
	 * The parent of the tapped follow area, expected to contain both the follow_area and
	 * unfollow_area views.
	 */
	private final View row;

	FollowerFollowResultHandler(final FollowerAdapter adapterref, final View row) {
		this.adapter = adapterref;
		this.row = row;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			
			Toast.makeText(this.adapter.context,
					R.string.toast_follow_success, Toast.LENGTH_SHORT)
					.show();
			
			// The row that was tapped flips.
			this.row.findViewById(R.id.unfollow_area).setVisibility(View.VISIBLE);
			this.row.findViewById(R.id.follow_area).setVisibility(View.GONE);
		} else if (msg.what == -1) {
			Toast.makeText(this.adapter.context,
					R.string.toast_follow_session_expired,
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == -2) {
			Toast.makeText(this.adapter.context,
					R.string.toast_follow_target_error, Toast.LENGTH_SHORT)
					.show();
		} else if (msg.what == -3) {
			Toast.makeText(this.adapter.context,
					R.string.toast_follow_can_not_add_self,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.adapter.context,
					R.string.toast_follow_failed, Toast.LENGTH_SHORT)
					.show();

		}
	}

}
