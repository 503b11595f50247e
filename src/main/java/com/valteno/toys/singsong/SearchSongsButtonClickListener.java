/*
 * Starts a fresh search when the search box holds non-blank text, then hides the soft keyboard in
 * every case.
 */
package com.valteno.toys.singsong;

import android.view.View;

final class SearchSongsButtonClickListener implements View.OnClickListener {
    final SearchSongsListActivity activity;

    SearchSongsButtonClickListener(SearchSongsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.searchCondition.getText() != null && activity.searchCondition.getText().toString() != null) {
            // Whitespace-only input sends no request; the click only closes the keyboard.
            if (!activity.searchCondition.getText().toString().trim().equals("")) {
                activity.loadSongs(true, activity.page, null);
            }
        }
        SearchSongsListActivity.hideSoftInput(activity, activity.searchCondition);
    }
}
