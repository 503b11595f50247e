/*
 * Holds a message row's text view; MessageItemAdapter creates one per row and sets it as the row's
 * tag.
 */
package com.valteno.toys.adapter;

import android.widget.TextView;

public final class MessageItemViewHolder {
	public TextView messageView;
	
	final MessageItemAdapter adapter;

	public MessageItemViewHolder(MessageItemAdapter adapterref) {

		this.adapter = adapterref;

	}

}
