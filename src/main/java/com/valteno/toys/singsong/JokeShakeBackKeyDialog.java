package com.valteno.toys.singsong;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

/**
 * Dialog that swallows the first back-key press so it cannot be dismissed with back.
 */
final class JokeShakeBackKeyDialog extends Dialog {
    final JokeForShakeItViewActivity activity;

    JokeShakeBackKeyDialog(JokeForShakeItViewActivity paramJokeForShakeItViewActivity, Context paramContext) {
        super(paramContext);
        this.activity = paramJokeForShakeItViewActivity;
    }

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; repeats still reach the default handling.
        if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
