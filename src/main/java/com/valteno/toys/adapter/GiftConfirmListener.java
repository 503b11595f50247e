/*
 * Confirm button of the gift dialog: it submits the adapter's giftId for the user at the stored
 * row position through FollowerAdapter.submitRequest, then dismisses this dialog.
 */
package com.valteno.toys.adapter;

import android.content.DialogInterface;

import java.util.HashMap;

final class GiftConfirmListener implements DialogInterface.OnClickListener {
	final FollowerUnfollowClickListener listener;
	private final int position;
	
	GiftConfirmListener(final FollowerUnfollowClickListener unfollowClickListener, final int position){
		this.listener = unfollowClickListener;
		this.position = position;
	}
	

	public final void onClick(DialogInterface dialog, int whichButton) {
		// The row's userId is read when confirm is clicked and must be present, since it is
		// converted with toString directly.
		this.listener.adapter.submitRequest(this.listener.adapter.giftId,
				((HashMap)this.listener.adapter.items.get(this.position)).get("userId").toString(),
				this.listener.adapter.context);
		dialog.dismiss();
	}
}
