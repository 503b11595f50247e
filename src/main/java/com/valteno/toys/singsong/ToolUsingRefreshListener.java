package com.valteno.toys.singsong;

import android.view.View;

/**
 * Refresh button handler that reloads the tool-using view through its static refresh method.
 */
final class ToolUsingRefreshListener implements View.OnClickListener {
	final ToolUsingView	view;

	ToolUsingRefreshListener(
			@SuppressWarnings("hiding") final ToolUsingView view) {
		this.view = view;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		ToolUsingView.refresh(this.view);
	}
}
