package com.valteno.toys.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * The views of the user row that StoryListAdapter bound last.
 */
final class FollowItemHolder {
	final StoryListAdapter adapter;

	TextView usernameText, nicknameText, introText, charmScore;
	View vipUser, vipUserPay, followArea, unfollowArea;

	FollowItemHolder(StoryListAdapter adapter) {
		this.adapter = adapter;
	}
}
