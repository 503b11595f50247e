package com.valteno.toys.singsong;

import android.view.View;

/**
 * Reloads the joke through the activity's static refresh method on click.
 */
final class JokeShakeRefreshClickListener implements android.view.View.OnClickListener {
    final JokeForShakeItViewActivity activity;

    JokeShakeRefreshClickListener(JokeForShakeItViewActivity paramJokeForShakeItViewActivity) {
        this.activity = paramJokeForShakeItViewActivity;
    }

    public final void onClick(View paramView) {
        JokeForShakeItViewActivity.startUpload(this.activity);
    }
}
