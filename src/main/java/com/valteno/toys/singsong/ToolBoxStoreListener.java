/*
 * Click handler that opens StoreView from the tool box, using an intent built on its activity and
 * started through MyToolBoxView.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ToolBoxStoreListener implements OnClickListener {
	final MyToolBoxView toolBoxView;

	ToolBoxStoreListener(MyToolBoxView toolBoxView) {
		this.toolBoxView = toolBoxView;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(this.toolBoxView.activity,
				StoreView.class);
		this.toolBoxView.startActivity(intent);
	}
}
