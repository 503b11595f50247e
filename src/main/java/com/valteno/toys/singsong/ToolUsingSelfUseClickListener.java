package com.valteno.toys.singsong;

import android.view.View;

/**
 * The "use it myself" button: uses the item as its type allows.
 */
final class ToolUsingSelfUseClickListener implements View.OnClickListener {
	final ToolUsingView	view;

	ToolUsingSelfUseClickListener(
			@SuppressWarnings("hiding") final ToolUsingView view) {
		this.view = view;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		// What the item's type allows is decided inside useTool.
		this.view.useTool();
	}
}
