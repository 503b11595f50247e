/*
 * Removes any pending posts of the activity's countdownTask from its handler, so a scheduled
 * countdown step does not run unless it is posted again.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class JokeShakeStopClickListener implements android.view.View.OnClickListener {
    final JokeForShakeItViewActivity activity;

	JokeShakeStopClickListener(JokeForShakeItViewActivity paramJokeForShakeItViewActivity) {
		this.activity = paramJokeForShakeItViewActivity;
	}

	public final void onClick(View paramView) {
		this.activity.handler.removeCallbacks(this.activity.countdownTask);
	}
}
