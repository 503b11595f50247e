package com.valteno.toys.singsong;

import android.view.View;

/**
 * Likes the joke through the activity's static likeJoke method on click.
 */
final class JokeShakeLikeClickListener implements android.view.View.OnClickListener {
    final JokeForShakeItViewActivity activity;

    JokeShakeLikeClickListener(JokeForShakeItViewActivity paramJokeForShakeItViewActivity) {
        this.activity = paramJokeForShakeItViewActivity;
    }

    public final void onClick(View paramView) {
        // The tapped view is ignored; only the activity passed at construction decides what is
        // liked.
        JokeForShakeItViewActivity.likeJoke(this.activity);
    }
}
