/*
 * Handles a tap on a row's follow area: it refuses with a toast when the adapter's stored user id
 * is -1, otherwise reads the row's userId and starts a FollowRequestRunnable on a new thread. The
 * result goes to a FollowerFollowResultHandler holding the tapped view's parent, the row whose
 * areas it flips.
 */
package com.valteno.toys.adapter;

import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import java.util.HashMap;

final class FollowerFollowClickListener implements View.OnClickListener {
	private final int position;
	final FollowerAdapter adapter;

	FollowerFollowClickListener(final FollowerAdapter adapterref,
			final int position) {
		this.adapter = adapterref;
		this.position = position;
	}

	public final void onClick(View v) {

		if (this.adapter.userId == -1){
			Toast.makeText(this.adapter.context,
					R.string.toast_for_you_not_reg_follow,
					Toast.LENGTH_SHORT).show();
			
				return ;
		}
		
		// A missing userId becomes an empty string and is still sent to the server.
		final String userId = ((HashMap) this.adapter.items.get(position))
				.get("userId") != null ? ((HashMap) this.adapter.items
				.get(position)).get("userId").toString() : "";
			
		if (this.adapter.userId == -1) {
			Toast.makeText(
					this.adapter.context,
					this.adapter.context.getText(R.string.toast_for_you_not_reg_follow),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Created inside onClick on the UI thread, so the handler's messages are handled on that
		// thread.
		FollowerFollowResultHandler handler = new FollowerFollowResultHandler(
				this.adapter, (View) v.getParent());

		final Runnable runable = new FollowRequestRunnable(this.adapter,
				userId, handler);

		new Thread(runable).start();
	}
}
