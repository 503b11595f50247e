package com.valteno.toys.singsong;

import android.view.View;

/**
 * Closes the nickname screen with RESULT_OK and the activity's intent.
 */
final class SetNicknameFinishClickListener implements View.OnClickListener {
    final SetNicknameActivity activity;

    SetNicknameFinishClickListener(SetNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.activity.setResult(SetNicknameActivity.RESULT_OK, activity.intent);
        activity.activity.finish();
    }
}
