package com.valteno.toys.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one comment row; the screens read the player views back from the row's tag.
 */
public final class CommentViewHolder {
	final CommentAdapter adapter;
	/**
	 * Public, and set after construction; they stay null until assigned.
	 */
	public TextView authorName, commentContent, timeLength, createdTime, jokeName;
	public ImageView playerImage, downloadingIndicator, profileIcon;
	public View playProgress, donateIcon, vipUser, vipUserPay;

	/**
	 * Only the package's adapters create holders.
	 */
	CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
}
