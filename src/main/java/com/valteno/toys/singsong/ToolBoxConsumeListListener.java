/*
 * Click handler that opens MyConsumeListActivity from the tool box, building the intent on its
 * activity and starting it through MyToolBoxView.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ToolBoxConsumeListListener implements OnClickListener {
	final MyToolBoxView toolBoxView;

	ToolBoxConsumeListListener(MyToolBoxView toolBoxView) {
		this.toolBoxView = toolBoxView;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(this.toolBoxView.activity,
				MyConsumeListActivity.class);
		this.toolBoxView.startActivity(intent);
	}
}
