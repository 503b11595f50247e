package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler that reloads messages with refresh set to true.
 */
final class ReloadClickListener2 implements OnClickListener {
	
	final SingleThreadMessageViewActivity activity;
	
	ReloadClickListener2(SingleThreadMessageViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.loadMessages(true);
	}
}
