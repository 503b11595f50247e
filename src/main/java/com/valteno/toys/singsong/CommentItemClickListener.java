/*
 * Opens the reply screen for the comment that was tapped in the list.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class CommentItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final CommentViewActivity activity;

    CommentItemClickListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Adapter position i maps to commentItems index i - 1, so position 1 opens the first
        // comment map.
        activity.openReplyView((HashMap)activity.commentItems.get(i - 1));
    }
}
