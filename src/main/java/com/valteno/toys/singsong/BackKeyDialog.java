package com.valteno.toys.singsong;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

/**
 * Dialog that intercepts the back key.
 */
final class BackKeyDialog extends Dialog
{
    final CommentViewActivity activity;

    BackKeyDialog(CommentViewActivity commentviewactivity, Context context)
    {
        super(context);
        activity = commentviewactivity;
    }

    // Consumes the first back key press so the dialog stays open.
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Only the first Back press is consumed; key repeats and other keys go to the default
        // handling.
        if (i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) 
        {
            return true;
        }
        return super.onKeyDown(i, keyevent);
    }
}
