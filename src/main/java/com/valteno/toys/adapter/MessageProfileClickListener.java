/*
 * Opens UserProfileActivity for the contact at the stored row position when its avatar is tapped,
 * passing the user id as an int extra named userId.
 */
package com.valteno.toys.adapter;

import android.content.Intent;
import android.view.View;

import com.valteno.toys.singsong.UserProfileActivity;

import java.util.HashMap;

final class MessageProfileClickListener implements View.OnClickListener {
	private final int position;
	final MessageContactAdapter adapter;

	MessageProfileClickListener(final MessageContactAdapter adapterref,
			final int position) {
		this.adapter = adapterref;
		this.position = position;
	}

	public final void onClick(View v) {
		// The item is read at tap time, so it must still exist at that position and its userId
		// must be numeric.
		final int userId = Integer.parseInt(((HashMap) this.adapter.items
				.get(this.position)).get("userId").toString());
		
		Intent intent = new Intent(this.adapter.context,
                UserProfileActivity.class);
		intent.putExtra("userId", userId);
		this.adapter.context.startActivity(intent);

	}
}
