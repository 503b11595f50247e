/*
 * Close-button handler for MyZoneDescActivity: sets RESULT_OK with the activity's intent field it
 * as the result, then finishes the activity.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class MyZoneDescCloseListener implements OnClickListener {
	final MyZoneDescActivity activity;

	MyZoneDescCloseListener(MyZoneDescActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.activity.setResult(Activity.RESULT_OK,
				this.activity.it);
		this.activity.activity.finish();
	}
}
