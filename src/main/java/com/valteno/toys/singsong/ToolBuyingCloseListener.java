/*
 * Tapping close finishes the tool buying screen; the clicked view is not used.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class ToolBuyingCloseListener implements View.OnClickListener {
	final ToolBuyingView	view;

	ToolBuyingCloseListener(@SuppressWarnings("hiding") final ToolBuyingView view) {
		this.view = view;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		this.view.finish();
	}
}
