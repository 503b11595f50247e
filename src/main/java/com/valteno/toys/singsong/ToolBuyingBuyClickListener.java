package com.valteno.toys.singsong;

import android.view.View;

/**
 * The buy button: buys the quantity typed in.
 */
final class ToolBuyingBuyClickListener implements View.OnClickListener {
	final ToolBuyingView	view;

	ToolBuyingBuyClickListener(@SuppressWarnings("hiding") final ToolBuyingView view) {
		this.view = view;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		// Reading and using the typed quantity is left to buyTool. Nothing is passed from here.
		this.view.buyTool();
	}
}
