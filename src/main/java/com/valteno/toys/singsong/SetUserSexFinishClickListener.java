package com.valteno.toys.singsong;

import android.view.View;

/**
 * Closes the sex screen with result code -1 (RESULT_OK) and the activity's intent.
 */
final class SetUserSexFinishClickListener implements View.OnClickListener {
    final SetUserSexActivity activity;

    SetUserSexFinishClickListener(SetUserSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.activity.setResult(-1, activity.intent);
        activity.activity.finish();
    }
}
