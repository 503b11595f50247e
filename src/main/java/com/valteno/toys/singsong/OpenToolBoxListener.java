/*
 * Opens the toolbox screen for the current joke, but only for a logged-in user. A getUserId() of
 * zero or less shows a must-login toast instead.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class OpenToolBoxListener
    implements android.view.View.OnClickListener
{
    final CommentViewActivity activity;

    OpenToolBoxListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.getUserId() <= 0)
        {
            Toast.makeText(activity.context, R.string.must_login, Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            Intent intent = new Intent(activity.context, MyToolBoxView.class);
            // jokeId is held as a string and must parse as a decimal integer. For example "42" is
            // passed as 42, and a non-numeric value throws here without a catch.
            intent.putExtra("jokeId", Integer.parseInt(activity.jokeId));
            intent.putExtra("userId", activity.userId);
            intent.putExtra("nickName", activity.nickName);
            // itemType 2 is a fixed value sent with every open from this screen.
            intent.putExtra("itemType", 2);
            activity.startActivity(intent);
            return;
        }
    }
}
