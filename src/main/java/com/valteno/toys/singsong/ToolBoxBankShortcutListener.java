/*
 * Click handler with the same effect as ToolBoxBankListener: starts BankView from the tool box
 * with an intent built on its activity.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ToolBoxBankShortcutListener implements OnClickListener {
	final MyToolBoxView toolBoxView;

	ToolBoxBankShortcutListener(MyToolBoxView toolBoxView) {
		this.toolBoxView = toolBoxView;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(toolBoxView.activity, BankView.class);
		toolBoxView.startActivity(intent);
	}
}
