/*
 * Ends the song search activity it was given by calling finish() on click; nothing is saved first.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * The back button closes the search screen.
 */
final class SearchSongsBackClickListener implements View.OnClickListener {
    final SearchSongsListActivity activity;

    SearchSongsBackClickListener(SearchSongsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
