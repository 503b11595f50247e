/*
 * Reloads the main activity's list through performLoading each time the refresh callback reports
 * completion.
 */
package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

final class CategoryRefreshListener implements Callback
{
	final SingSongMainActivity activity;

	CategoryRefreshListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete()
	{
		activity.performLoading();
	}
}
