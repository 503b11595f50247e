/*
 * Forwards a click to the activity's static playJokeAudio, passing the activity it was built with;
 * it keeps no other state.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * Click on the player image: plays the joke's audio.
 */
final class CommentJokePlayClickListener implements android.view.View.OnClickListener {
		CommentJokePlayClickListener(CommentViewActivity commentviewactivity)
        {
            activity = commentviewactivity;
        }
		@Override
		public final void onClick(View view)
        {
            CommentViewActivity.playJokeAudio(activity);
        }

        final CommentViewActivity activity;
    }
