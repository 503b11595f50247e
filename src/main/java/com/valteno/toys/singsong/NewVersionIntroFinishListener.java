/*
 * Click handler that closes the intro reader by finishing the NewVersionIntroViewReader activity
 * it holds.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;

final class NewVersionIntroFinishListener implements OnClickListener {
	final NewVersionIntroViewReader activity;

	NewVersionIntroFinishListener(NewVersionIntroViewReader activity) {
		this.activity = activity;
	}

	public final void onClick(View arg0) {
		activity.finish();
	}
}
