/*
 * Closes the shake activity when the attached view is clicked.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	final ShakeItViewActivity activity;

	FinishClickListener(ShakeItViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
