/*
 * Opens the profile screen of the joke author held in the activity's userId. It shows a toast when
 * that id is absent, and any exception is only logged.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class OpenUserProfileListener
    implements android.view.View.OnClickListener
{
    final CommentViewActivity activity;

    OpenUserProfileListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Integer.parseInt(activity.context.getWorldId());
        try
        {
            // userId is an Integer, so null takes the else branch and shows the not-registered
            // toast.
            Integer userId = activity.userId;
            if (userId != null && !userId.toString().equals(""))
            {
                // The id goes through a string round trip back to an int. For example 17 becomes
                // "17" and then 17 again.
                int i = Integer.parseInt(userId.toString());
                Intent intent = new Intent(activity.context, UserProfileActivity.class);
                intent.putExtra("userId", i);
                activity.startActivity(intent);
            } else
            {
                Toast.makeText(activity.context, activity.getText(R.string.toast_for_user_not_reg), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
