package com.valteno.toys.singsong;

import android.view.View;

/**
 * Click handler that reloads the activity's content.
 */
final class ReloadClickListener implements android.view.View.OnClickListener {
		ReloadClickListener(CommentViewActivity commentviewactivity)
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
