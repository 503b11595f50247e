/*
 * A click handler that cancels the dialog it was given, so any cancel listener on that dialog
 * runs, which a plain dismiss would not trigger.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.view.View;

final class CancelDialogClickListener implements android.view.View.OnClickListener {
    CancelDialogClickListener(CommentViewActivity commentviewactivity, Dialog dialog)
    {
        activity = commentviewactivity;
        replyDialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        replyDialog.cancel();
    }

    final CommentViewActivity activity;
    private final Dialog replyDialog;
}
