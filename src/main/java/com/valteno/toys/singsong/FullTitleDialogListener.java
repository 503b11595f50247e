/*
 * On click on the reply screen, shows the activity's full title text in an AlertDialog inflated
 * from the full-title layout. A tap on that content then closes the same dialog.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

final class FullTitleDialogListener implements View.OnClickListener
{
    final CommentReplyViewActivity activity;

    FullTitleDialogListener(CommentReplyViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The view parameter is replaced by the inflated layout, and the original clicked view is
        // not used afterwards.
        view = LayoutInflater.from(activity.context).inflate(R.layout.dialog_full_song_title, null);
        AlertDialog dialog = (new AlertDialog.Builder(activity.context)).create();
        ((TextView)view.findViewById(R.id.title_full)).setText(activity.titleText);
        dialog.setView(view);
        dialog.show();
        // The click listener is attached after show, with the created dialog passed along so the
        // tap closes that instance.
        view.setOnClickListener(new FullTitleDismissListener(this, dialog));
    }
}
