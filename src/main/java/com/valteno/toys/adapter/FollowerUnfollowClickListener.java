/*
 * Handles a tap on a row's unfollow area, which in gift mode (mode 3) is the send-gift action. It
 * first rejects unregistered users (adapter userId -1). In gift mode it shows a confirm dialog
 * whose confirm button submits the gift through GiftConfirmListener; otherwise it starts an
 * UnfollowRequestRunnable on a new thread with a FollowerUnfollowResultHandler bound to the tapped
 * row.
 */
package com.valteno.toys.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

import java.util.HashMap;

final class FollowerUnfollowClickListener implements View.OnClickListener {
	private final int position;
	final FollowerAdapter adapter;

	FollowerUnfollowClickListener(final FollowerAdapter adapterref,
			final int position) {
		this.adapter = adapterref;
		this.position = position;
	}

	public final void onClick(View v) {

		if (this.adapter.userId == -1) {
			Toast.makeText(this.adapter.context,
					R.string.toast_for_you_not_reg_follow,
					Toast.LENGTH_SHORT).show();

			return;
		}
		
		// Gift mode returns after showing the dialog, so no unfollow request is sent for that tap.
		if (this.adapter.mode == 3){
			new AlertDialog.Builder(this.adapter.context)
			.setTitle(
					this.adapter.context
							.getText(R.string.suggestion))
			.setMessage(
					this.adapter.context
							.getText(R.string.tool_type_send_by_click))
			.setPositiveButton(
					this.adapter.context
							.getText(R.string.confirm),
							new GiftConfirmListener(this, position))
			.setNegativeButton(
					this.adapter.context
							.getText(R.string.cancel),
							new GiftCancelListener(this))
			.show();
			
			return ;
		}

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

		// Created on the UI thread inside onClick, so the result is handled there and may change
		// the row's views.
		FollowerUnfollowResultHandler handler = new FollowerUnfollowResultHandler(this.adapter, (View) v.getParent());

		final Runnable runable = new UnfollowRequestRunnable(this.adapter,
				userId, handler);

		new Thread(runable).start();
	}
}
