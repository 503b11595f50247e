/*
 * A click listener whose onClick is empty, so clicks on the view it is attached to cause no
 * action.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class JokeShakeNoOpClickListener implements android.view.View.OnClickListener {
    final JokeForShakeItViewActivity activity;

	JokeShakeNoOpClickListener(JokeForShakeItViewActivity paramJokeForShakeItViewActivity) {
		this.activity = paramJokeForShakeItViewActivity;
	}

	public final void onClick(View paramView) {
	}
}
