/*
 * A click handler that dismisses the dialog it was given; unlike cancel, dismiss does not trigger
 * the dialog's cancel listener.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
    DismissClickListener(CommentViewActivity commentviewactivity, Dialog dialog)
    {
        activity = commentviewactivity;
        replyDialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        replyDialog.dismiss();
    }

    final CommentViewActivity activity;
    private final Dialog replyDialog;
}
