/*
 * Cancel button of the gift confirm dialog; clicking it only dismisses the dialog, so no gift
 * request is made.
 */
package com.valteno.toys.adapter;

import android.content.DialogInterface;

final class GiftCancelListener implements DialogInterface.OnClickListener {
	final FollowerUnfollowClickListener listener;
	
	GiftCancelListener(final FollowerUnfollowClickListener listener){
		this.listener = listener;
	}
	

	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
