package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click on the refresh button: loads the messages again with isInitialLoad set to true.
 */
final class SingleThreadMessageRefreshListener implements OnClickListener {
	
	final SingleThreadMessageViewActivity activity;
	
	SingleThreadMessageRefreshListener(SingleThreadMessageViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Passes true, the same flag as the opening load, so a refresh loads like the first time.
		activity.loadMessages(true);
	}
}
