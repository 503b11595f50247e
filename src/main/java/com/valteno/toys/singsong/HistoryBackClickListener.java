/*
 * Closes the history list screen on click by calling finish() on the activity it was built with.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class HistoryBackClickListener implements View.OnClickListener {
    final SevralHistoryListActivity activity;

    HistoryBackClickListener(SevralHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
