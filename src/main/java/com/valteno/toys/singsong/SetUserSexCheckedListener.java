/*
 * Keeps the activity's sex field in step with the radio group: male is 1, female is 0, and any
 * other id, such as the -1 reported when the check is cleared, gives -1.
 */
package com.valteno.toys.singsong;

import android.widget.RadioGroup;

import com.valteno.toys.singsongloo.R;

final class SetUserSexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SetUserSexActivity activity;

    SetUserSexCheckedListener(SetUserSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        if (checkId == R.id.radioBtnMale) {
            activity.sex = 1;
        } else if (checkId == R.id.radioBtnFemale) {
            activity.sex = 0;
        } else {
            activity.sex = -1;
        }
    }
}
