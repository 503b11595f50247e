/*
 * Finishes its MyConsumeListActivity directly, without setting any result first, when the view is
 * clicked.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class MyConsumeCloseClickListener implements android.view.View.OnClickListener {
    final MyConsumeListActivity activity;

    MyConsumeCloseClickListener(MyConsumeListActivity paramMyConsumeListActivity) {
        this.activity = paramMyConsumeListActivity;
    }

    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
