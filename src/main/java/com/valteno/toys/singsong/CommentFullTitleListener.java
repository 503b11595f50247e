/*
 * On click, inflates a small layout showing the comment activity's full joke name in an
 * AlertDialog and shows it. It then makes a tap anywhere on that content close the dialog through
 * DismissDialogListener.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

final class CommentFullTitleListener
    implements android.view.View.OnClickListener
{
    final CommentViewActivity activity;

    CommentFullTitleListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The view parameter is overwritten with the inflated layout, so the clicked view itself
        // is not used.
        view = LayoutInflater.from(activity.context).inflate(R.layout.dialog_full_song_title, null);
        AlertDialog dialog = (new AlertDialog.Builder(activity.context)).create();
        ((TextView)view.findViewById(R.id.title_full)).setText(activity.jokeName);
        dialog.setView(view);
        dialog.show();
        // The listener gets the exact dialog instance shown above, so a tap closes that dialog
        // only.
        view.setOnClickListener(new DismissDialogListener(this, dialog));
    }
}
