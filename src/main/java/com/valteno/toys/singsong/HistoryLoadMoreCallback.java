package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

/**
 * Loads the next page of history for the activity's userId when load-more completes.
 */
final class HistoryLoadMoreCallback implements Callback {
    final SevralHistoryListActivity activity;

    HistoryLoadMoreCallback(SevralHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.fetchStories(true, activity.userId);
    }
}
