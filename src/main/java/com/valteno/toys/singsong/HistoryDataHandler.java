/*
 * Shows the result of a history page request on the UI thread. A what of 1 means the worker left a
 * JSON array in activity.resultJson. Each record becomes a HashMap of strings in the activity's
 * shared items list, which is replaced on a reload and appended to otherwise. The list adapter is
 * then rebuilt and the activity's page counter is updated. A what of 2 means there are no more
 * pages, and any other code is a failure. The progress dialog is cancelled after every message.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.adapter.StoryListAdapter;
import com.valteno.toys.singsongloo.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class HistoryDataHandler extends Handler {
    final SevralHistoryListActivity activity;
    /**
     * True for a pull-to-refresh reload, which clears the items and sets page to 1; false appends
     * the records and advances page by one.
     */
    private final boolean reloadFlag;
    private final ProgressDialog progressDialog;

    HistoryDataHandler(SevralHistoryListActivity activity, boolean reloadFlag, ProgressDialog progressDialog) {
        this.activity = activity;
        this.reloadFlag = reloadFlag;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            try {
                // A malformed response throws here and lands in the outer catch, which ends the
                // refresh indicator and shows the failure toast; the success toast below is only
                // reached after this parse succeeds.
                JSONArray array = new JSONArray(activity.resultJson);
                Toast.makeText(activity.activity,
                        activity.getResources().getText(R.string.toast_upload_data_completed),
                        Toast.LENGTH_SHORT).show();
                // An empty array leaves the current items and page untouched, so the list is never
                // cleared to nothing; a reload replaces the items and a next page is appended.
                if (array.length() > 0) {
                    if (reloadFlag) {
                        activity.items.clear();
                    }

                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject json = array.getJSONObject(i);
                        HashMap map = new HashMap();
                        // getString throws for any absent required key, which abandons the rest of
                        // the batch in the outer catch; records already added before the failing
                        // one stay in the list.
                        map.put("userId", json.getString("userId"));
                        String nickname = json.getString("nickname");
                        // An empty nickname, or the text "null" in any case, falls back to the
                        // username.
                        if (nickname == null || nickname.equals("") || nickname.equalsIgnoreCase("null")) {
                            nickname = json.getString("username");
                        } else {
                            // Trims, then strips "\r\n" pairs and then bare "\n", so " An\nna "
                            // becomes "Anna".
                            nickname = nickname.trim().replaceAll("\r\n", "");
                            nickname = nickname.replaceAll("\n", "");
                        }

                        map.put("nickname", nickname);
                        map.put("username", json.getString("username"));
                        map.put("avatar", json.getString("avatar"));
                        map.put("sex", json.getString("sex"));
                        map.put("city", json.getString("city"));
                        map.put("intro", json.getString("intro"));
                        map.put("vip", json.getString("vip"));
                        map.put("vipInfo", json.getString("vipInfo"));
                        map.put("payed", json.getString("payed"));

                        // When the key is absent the map simply has no "level" entry, rather than
                        // an empty one.
                        try {
                            map.put("level", json.getString("level"));
                        } catch (Exception e) {
                            // optional field
                        }

                        try {
                            map.put("isFollowed", json.getString("isFollowed"));
                        } catch (Exception e) {
                            // optional field
                        }

                        map.put("worldId", json.getString("worldId"));
                        // A record without charmScore is stored with "0".
                        String charmScore = "0";

                        try {
                            charmScore = json.getString("charmScore");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        map.put("charmScore", charmScore);
                        activity.items.add(map);
                    }

                    try {
                        // The footer is added only when the list has none yet; any exception here
                        // is printed and ignored, so the new data is still shown.
                        if (activity.itemList.getFooterViewsCount() <= 0) {
                            activity.itemList.addFooterView(activity.footerView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A fresh adapter is built over the shared items list on every successful
                    // load, and onRefreshComplete then ends the pull-to-refresh indicator.
                    activity.storyAdapter = new StoryListAdapter(activity.activity, activity.items);
                    activity.itemList.setAdapter(activity.storyAdapter);
                    activity.itemList.onRefreshComplete();
                    // page holds the last page shown, matching what HistoryLoadTask requested:
                    // with page 3 shown, a load-more fetches 4 and this sets page to 4, while a
                    // reload fetched 1 and sets page to 1.
                    if (!reloadFlag) {
                        ++activity.page;
                    } else {
                        activity.page = 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.itemList.onRefreshComplete();
                Toast.makeText(activity.activity, activity.getResources().getText(R.string.toast_upload_data_fail),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (msg.what == 2) {
            // The items and page are left unchanged; only the toast is shown.
            Toast.makeText(activity.activity, activity.getText(R.string.do_more_result_no_more), Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(activity.activity, activity.getResources().getText(R.string.toast_upload_data_fail),
                    Toast.LENGTH_SHORT).show();
        }

        // Runs for every message, so the loading dialog closes whatever the outcome.
        this.progressDialog.cancel();
    }
}
