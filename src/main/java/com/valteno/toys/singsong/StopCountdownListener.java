/*
 * Cancels pending posts of activity.progressTask on the activity's handler, which stops further
 * countdown ticks. The recorder is not touched.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class StopCountdownListener
    implements android.view.View.OnClickListener
{
    final CommentViewActivity activity;

    StopCountdownListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.handler.removeCallbacks(activity.progressTask);
    }
}
