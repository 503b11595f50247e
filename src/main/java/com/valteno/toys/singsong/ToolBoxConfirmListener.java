/*
 * Dialog button listener that passes its tool id, the tool box's activity and the clicked dialog
 * to MyToolBoxView.useItem; it does not dismiss the dialog itself.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ToolBoxConfirmListener implements OnClickListener {
	final MyToolBoxView toolBoxView;
	private final String toolId;

	ToolBoxConfirmListener(MyToolBoxView toolBoxView, String toolId) {
		this.toolBoxView = toolBoxView;
		this.toolId = toolId;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.toolBoxView.useItem(this.toolId, toolBoxView.activity,
				dialog);
	}
}
