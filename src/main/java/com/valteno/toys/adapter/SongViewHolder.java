/*
 * Groups one song row's widgets with plain int and String fields that carry that row's values
 * alongside the views.
 */
package com.valteno.toys.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.android.widget.RoundProgressBar;

/**
 * The views and values of one song row, kept as the row's tag.
 */
public final class SongViewHolder {
	/**
	 * The adapter that built this holder, set once in the constructor.
	 */
	final JokeAdapter adapter;

	public TextView authorName, title, timeLength, createdTime, likeNum, favNum, listenNum, commentNum, goToTopNum,
			healthFlowerNum;
	public ImageView playerImage, downloadIndicator, profileIcon;
	public RoundProgressBar playProgress;
	public View donateIcon, vipUser, vipUserPay;
	public int userId, vip, payed, world, authorWorld, level, gender, jkxhNum, xfqNum;
	public String isDonate, vipInfo, listenCount, favCount, userIcon, shareLink;

	SongViewHolder(JokeAdapter adapter) {
		this.adapter = adapter;
	}
}
