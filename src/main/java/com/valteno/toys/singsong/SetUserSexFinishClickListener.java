package com.valteno.toys.singsong;

import android.view.View;

/**
 * Closes the sex screen with RESULT_OK and the activity's intent.
 */
final class SetUserSexFinishClickListener implements View.OnClickListener {
    final SetUserSexActivity activity;

    SetUserSexFinishClickListener(SetUserSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.activity.setResult(SetUserSexActivity.RESULT_OK, activity.intent);
        activity.activity.finish();
    }
}
