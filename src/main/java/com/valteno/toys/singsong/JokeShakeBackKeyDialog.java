/*
 * A dialog tied to an activity that consumes the first back key press, so back does not close it.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

final class JokeShakeBackKeyDialog extends Dialog {
    final JokeForShakeItViewActivity activity;

    JokeShakeBackKeyDialog(JokeForShakeItViewActivity paramJokeForShakeItViewActivity, Context paramContext) {
        super(paramContext);
        this.activity = paramJokeForShakeItViewActivity;
    }

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats of the back key still reach the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Returning true marks the event as handled, so the default Dialog back handling does
            // not begin for this press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
