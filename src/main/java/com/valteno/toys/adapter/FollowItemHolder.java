package com.valteno.toys.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * The views of one user row of StoryListAdapter.
 */
final class FollowItemHolder {
	final StoryListAdapter adapter;

	TextView usernameText, nicknameText, introText, charmScore;
	/**
	 * The constructor sets only the adapter, so these stay null until assigned.
	 */
	View vipUser, vipUserPay, followArea, unfollowArea;

	FollowItemHolder(StoryListAdapter adapter) {
		this.adapter = adapter;
	}
}
