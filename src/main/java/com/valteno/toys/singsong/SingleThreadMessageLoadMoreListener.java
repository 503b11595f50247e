package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click on the list footer: asks the message screen for the next page of messages.
 */
final class SingleThreadMessageLoadMoreListener implements OnClickListener {
	final SingleThreadMessageViewActivity activity;
	
	SingleThreadMessageLoadMoreListener(SingleThreadMessageViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// Goes through the activity's static loadMore, so the footer click keeps no state of its
		// own.
		SingleThreadMessageViewActivity.loadMore(activity);
	}
}
