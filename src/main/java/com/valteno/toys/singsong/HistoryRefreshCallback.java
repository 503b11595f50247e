package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

/**
 * Pulling the list down reloads page 1 of the history.
 */
final class HistoryRefreshCallback implements Callback {
    final SevralHistoryListActivity activity;

    HistoryRefreshCallback(SevralHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // userId is read when the pull completes, not when this callback was built.
        activity.fetchStories(true, activity.userId);
    }
}
