package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler that asks the message screen to refresh its messages.
 */
final class RefreshClickListener implements OnClickListener {
	final SingleThreadMessageViewActivity activity;
	
	RefreshClickListener(SingleThreadMessageViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		SingleThreadMessageViewActivity.loadMore(activity);
	}
}
