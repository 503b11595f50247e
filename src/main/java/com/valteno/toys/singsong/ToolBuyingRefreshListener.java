package com.valteno.toys.singsong;

import android.view.View;

/**
 * Refresh button handler that reloads the tool-buying view through its static refresh method.
 */
final class ToolBuyingRefreshListener implements View.OnClickListener {
	final ToolBuyingView	view;

	ToolBuyingRefreshListener(@SuppressWarnings("hiding") final ToolBuyingView view) {
		this.view = view;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		ToolBuyingView.refresh(this.view);
	}
}
