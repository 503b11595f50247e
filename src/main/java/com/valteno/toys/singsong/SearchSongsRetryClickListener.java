package com.valteno.toys.singsong;

import android.view.View;

/**
 * Delegates to the activity's retrySearch when the retry view is clicked.
 */
final class SearchSongsRetryClickListener implements View.OnClickListener {
    final SearchSongsListActivity activity;

    SearchSongsRetryClickListener(SearchSongsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.retrySearch();
    }
}
