/*
 * Holds a contact row's vip and paid badge views; MessageContactAdapter fills it and stores it as
 * the row's tag.
 */
package com.valteno.toys.adapter;

import android.view.View;

public final class MessageContactViewHolder {
	public View vipBadge;

	public View vipPayBadge;

	final MessageContactAdapter adapter;

	public MessageContactViewHolder(MessageContactAdapter adapterref) {
		this.adapter = adapterref;
	}
}
