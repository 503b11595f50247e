/*
 * Hides the main activity's panel with GONE, so the panel also stops taking space in the layout.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class HideClickListener implements View.OnClickListener
{
	final SingSongMainActivity activity;

	HideClickListener(SingSongMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.panelView.setVisibility(View.GONE);
	}
}
