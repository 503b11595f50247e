/*
 * Closes the registration screen on click, handing RESULT_OK and the activity's intent back to the
 * screen that started it.
 */
package com.valteno.toys.singsong;

import android.app.Activity;
import android.view.View;

final class RegFinishClickListener implements View.OnClickListener {
    final RegActivity activity;

    RegFinishClickListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.activity.setResult(Activity.RESULT_OK, activity.intent);
        activity.activity.finish();
    }
}
