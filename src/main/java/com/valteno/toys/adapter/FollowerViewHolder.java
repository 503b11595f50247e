package com.valteno.toys.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * The views of the user row that FollowerAdapter bound last.
 */
final class FollowerViewHolder {
	final FollowerAdapter adapter;

	/**
	 * Null until assigned; the constructor sets only the adapter.
	 */
	TextView usernameView, nicknameView, introView, followStateText, charmScoreView;
	View vipBadge, vipPayBadge, followArea, unfollowArea;

	FollowerViewHolder(FollowerAdapter adapter) {
		this.adapter = adapter;
	}
}
