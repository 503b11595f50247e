/*
 * A click on the list footer asks the history activity to load the next page through its static
 * loadMore helper.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class HistoryFooterClickListener implements View.OnClickListener {
    final SevralHistoryListActivity activity;

    HistoryFooterClickListener(SevralHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SevralHistoryListActivity.loadMore(activity);
    }
}
