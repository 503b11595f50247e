package com.valteno.toys.singsong;

import android.view.View;

final class HistoryRetryClickListener implements View.OnClickListener {
    final SevralHistoryListActivity activity;

    HistoryRetryClickListener(SevralHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SevralHistoryListActivity.loadMore(activity);
    }
}
