/*
 * Hides the results first through hideResults, then removes the panel from the layout with GONE.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener
{
	final SingSongMainActivity activity;

	HideViewClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.hideResults();
		activity.panelView.setVisibility(View.GONE);
	}
}
