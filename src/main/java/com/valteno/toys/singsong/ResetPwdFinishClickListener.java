/*
 * Closes the password reset screen on click, returning RESULT_OK and the activity's intent to the
 * screen that opened it.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.view.View;

final class ResetPwdFinishClickListener implements View.OnClickListener {
    final ResetUserPwdActivity activity;

    ResetPwdFinishClickListener(ResetUserPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.activity.setResult(Activity.RESULT_OK, activity.intent);
        activity.activity.finish();
    }
}
