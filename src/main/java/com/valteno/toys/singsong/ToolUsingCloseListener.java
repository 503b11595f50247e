/*
 * A tap on close finishes the tool using screen, ignoring which view was clicked.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class ToolUsingCloseListener implements View.OnClickListener {
	final ToolUsingView	view;

	ToolUsingCloseListener(@SuppressWarnings("hiding") final ToolUsingView view) {
		this.view = view;
	}

	@Override
	public final void onClick(@SuppressWarnings("unused") final View v) {
		this.view.finish();
	}
}
