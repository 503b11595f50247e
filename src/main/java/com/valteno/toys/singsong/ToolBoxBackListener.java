/*
 * A click listener that keeps the MyToolBoxView given to its constructor and calls its finish
 * method on each click.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the tool box.
 */
final class ToolBoxBackListener implements OnClickListener {
	final MyToolBoxView toolBoxView;

	ToolBoxBackListener(MyToolBoxView toolBoxView) {
		this.toolBoxView = toolBoxView;
	}

	public final void onClick(View v) {
		this.toolBoxView.finish();
	}
}
