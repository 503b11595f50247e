package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

/**
 * Loads the next results when the list's load-more finishes. It passes true and the current page
 * through unchanged.
 */
final class SearchSongsLoadMoreCallback implements Callback {
    final SearchSongsListActivity activity;

    SearchSongsLoadMoreCallback(SearchSongsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        this.activity.loadSongs(true, this.activity.page, null);
    }
}
