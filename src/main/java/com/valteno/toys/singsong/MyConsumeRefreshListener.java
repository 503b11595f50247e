/*
 * When the widget callback completes, reloads the consume list for the activity's userId, passing
 * true as the first argument to loadConsumeList.
 */
package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

final class MyConsumeRefreshListener implements Callback {
    final MyConsumeListActivity activity;

    MyConsumeRefreshListener(MyConsumeListActivity paramMyConsumeListActivity) {
        this.activity = paramMyConsumeListActivity;
    }

    public final void onComplete() {
        this.activity.loadConsumeList(true, this.activity.userId);
    }
}
