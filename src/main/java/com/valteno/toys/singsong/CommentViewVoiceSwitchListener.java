package com.valteno.toys.singsong;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler for the text reply dialog's voice button: it closes the dialog and opens the voice
 * recording dialog.
 */
final class CommentViewVoiceSwitchListener implements View.OnClickListener {
    /**
     * Holds the text reply dialog so the click can close it; one listener serves one dialog.
     */
    CommentViewVoiceSwitchListener(CommentViewActivity commentviewactivity, Dialog dialog)
    {
        activity = commentviewactivity;
        replyDialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // The dialog is dismissed before the recording dialog opens.
        replyDialog.dismiss();
        activity.showRecordingReplyDialog();
    }

    final CommentViewActivity activity;
    private final Dialog replyDialog;
}
