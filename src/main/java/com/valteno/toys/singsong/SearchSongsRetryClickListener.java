/*
 * Passes the click to the activity's static reloadSongs helper with the activity itself; the
 * listener keeps no state.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * The footer loads the next page of results.
 */
final class SearchSongsRetryClickListener implements View.OnClickListener {
    final SearchSongsListActivity activity;

    SearchSongsRetryClickListener(SearchSongsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SearchSongsListActivity.reloadSongs(activity);
    }
}
