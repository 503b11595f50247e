/*
 * Reloads the main activity's list through performLoading when the refresh callback reports
 * completion.
 */
package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

final class ListRefreshListener implements Callback
{
	final SingSongMainActivity activity;

	ListRefreshListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete()
	{
		activity.performLoading();
	}
}
