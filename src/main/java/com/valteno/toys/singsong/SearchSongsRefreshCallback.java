/*
 * Calls loadSongs with the reload flag set and the activity's current page whenever the
 * pull-to-refresh list reports completion.
 */
package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

/**
 * Pulling the list down searches again from page 1.
 */
final class SearchSongsRefreshCallback implements Callback {
    final SearchSongsListActivity activity;

    SearchSongsRefreshCallback(SearchSongsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        this.activity.loadSongs(true, this.activity.page, null);
    }
}
