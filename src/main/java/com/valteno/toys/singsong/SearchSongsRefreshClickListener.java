package com.valteno.toys.singsong;

import android.view.View;

/**
 * Delegates to the activity's refreshSongs when the refresh view is clicked.
 */
final class SearchSongsRefreshClickListener implements View.OnClickListener {
    final SearchSongsListActivity activity;

    SearchSongsRefreshClickListener(SearchSongsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.refreshSongs();
    }
}
