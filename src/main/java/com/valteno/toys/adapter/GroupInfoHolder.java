/*
 * Holds the five text views of one group row so GroupInfoAdapter can refill them without looking
 * them up again.
 */
package com.valteno.toys.adapter;

import android.widget.TextView;

public final class GroupInfoHolder {
	/** 群名字 */
	public TextView nameView;	

	/** 创建者 */
	public TextView adminView;

	/** 等级 */
	public TextView levelView;

	/** 人数 */
	public TextView memberCountView;

	/** 群简介 */
	public TextView noticeView;

	final GroupInfoAdapter adapter;

	public GroupInfoHolder(GroupInfoAdapter adapter) {
		this.adapter = adapter;
	}
	
}
