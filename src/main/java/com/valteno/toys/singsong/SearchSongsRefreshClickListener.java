package com.valteno.toys.singsong;

import android.view.View;

/**
 * The back button closes the search screen.
 */
final class SearchSongsRefreshClickListener implements View.OnClickListener {
    final SearchSongsListActivity activity;

    SearchSongsRefreshClickListener(SearchSongsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
