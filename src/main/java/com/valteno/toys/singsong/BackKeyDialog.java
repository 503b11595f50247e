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
        // Code 4 is KEYCODE_BACK. Only the first press is consumed; key repeats and other keys go
        // to the default handling.
        while (i == 4 && keyevent.getRepeatCount() == 0) 
        {
            return true;
        }
        return super.onKeyDown(i, keyevent);
    }
}
