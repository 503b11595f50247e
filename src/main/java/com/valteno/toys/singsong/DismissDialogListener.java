/*
 * Click handler for the full-title dialog's content that closes the dialog
 * CommentFullTitleListener created.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogListener
    implements android.view.View.OnClickListener
{
    /**
     * This is a reference back to the creating listener. onClick uses only the dialog.
     */
    final CommentFullTitleListener listener;
    private final AlertDialog dialog;

    DismissDialogListener(CommentFullTitleListener commentfulltitlelistener, AlertDialog alertdialog)
    {
        listener = commentfulltitlelistener;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
