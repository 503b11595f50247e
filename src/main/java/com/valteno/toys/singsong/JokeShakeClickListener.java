/*
 * Hands every click on its view to the activity's togglePlayback, holding nothing but the activity
 * reference.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class JokeShakeClickListener implements View.OnClickListener {
    final JokeForShakeItViewActivity activity;

	JokeShakeClickListener(JokeForShakeItViewActivity paramJokeForShakeItViewActivity) {
		this.activity = paramJokeForShakeItViewActivity;
	}

	public final void onClick(View paramView) {
		this.activity.togglePlayback();
	}
}
