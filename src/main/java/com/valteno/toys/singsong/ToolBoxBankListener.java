/*
 * Click handler that opens BankView, building the intent on the tool box's activity and starting
 * it through MyToolBoxView.startActivity.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ToolBoxBankListener implements OnClickListener {
	final MyToolBoxView toolBoxView;

	ToolBoxBankListener(MyToolBoxView toolBoxView) {
		this.toolBoxView = toolBoxView;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(toolBoxView.activity, BankView.class);
		toolBoxView.startActivity(intent);
	}
}
