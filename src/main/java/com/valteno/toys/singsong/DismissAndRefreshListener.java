package com.valteno.toys.singsong;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler for a reply dialog button that closes the dialog and then reloads the activity's
 * comments.
 */
final class DismissAndRefreshListener implements View.OnClickListener {
    DismissAndRefreshListener(CommentViewActivity commentviewactivity, Dialog dialog)
    {
        activity = commentviewactivity;
        replyDialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // The dialog is dismissed before refreshing, so the reload runs with the dialog already
        // gone.
        replyDialog.dismiss();
        activity.showRecordingReplyDialog();
    }

    final CommentViewActivity activity;
    private final Dialog replyDialog;
}
