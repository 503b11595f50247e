/*
 * Handles the result of one page load for the main screen's two tabs and merges it into the list
 * on screen. It first points the activity's currentItems at the current tab's list, then on
 * success parses users or stories from the bundle. A refresh replaces the list and an append adds
 * to the adapter's list, and the tab's page counter is updated. Other result codes show toasts or
 * dialogs, and the progress dialog passed in is cancelled at the end.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.adapter.FollowerAdapter;
import com.valteno.toys.adapter.JokeAdapter;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

final class MainListLoadHandler extends Handler {
	final SingSongMainActivity activity;
	private final ProgressDialog progressDialog;
	/**
	 * Chooses between replacing the list and resetting the page counter to 1 (true) and appending
	 * and incrementing the counter (false).
	 */
	private final boolean refresh;
	
	MainListLoadHandler(SingSongMainActivity activity, boolean refresh, ProgressDialog progressDialog) {
		this.activity = activity;
		this.refresh = refresh;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public final void handleMessage(Message result) {
	    boolean isRefresh = refresh;
	    ProgressDialog dialog = progressDialog;
	    // Tab 1 uses storyItems. Tab 0 uses followerItems in list modes 6 and 7 and recentItems
	    // otherwise. Any other tab leaves currentItems as it was.
	    int tabId = this.activity.tabHost.getCurrentTab();
	    if (tabId == 1) {
	        this.activity.currentItems = this.activity.storyItems;
	    } else if (tabId == 0) {
	        if ((this.activity.listMode == 6) || (this.activity.listMode == 7)) {
	            this.activity.currentItems = this.activity.followerItems;
	        } else {
	            this.activity.currentItems = this.activity.recentItems;
	        }
	    }
	    // what 1 is success, and the completion toast appears before parsing, even when the page
	    // turns out empty.
	    if (result.what == 1) {
	        Toast.makeText(SingSongMainActivity.appContext, this.activity.getResources().getText(R.string.toast_upload_data_completed), Toast.LENGTH_SHORT).show();
	        Bundle responseData = result.getData();
	        // Tab 0 in mode 6 or 7 lists users, so the bundle is parsed as a user list; every
	        // other success is parsed as stories below.
	        if ((responseData != null) && (tabId == 0) && ((this.activity.listMode == 6) || (this.activity.listMode == 7))) {
	            ArrayList<HashMap<String, String>> newUserList = SingSongMainActivity.parseUserList(responseData);
	            // An empty page changes nothing, not even the page counter, so the next append
	            // asks for the same page again.
	            if (newUserList.size() > 0) {
	                ListView recentList = (ListView)this.activity.findViewById(R.id.story_list_recent);
	                if (isRefresh) {
	                    // Refresh replaces the contents in place and builds a new FollowerAdapter
	                    // over that list, whose row clicks open user profiles.
	                    this.activity.currentItems.clear();
	                    for (int i = 0; i < newUserList.size(); i++) {
	                        HashMap<String, String> oneUser = newUserList.get(i);
	                        this.activity.currentItems.add(oneUser);
	                    }
	                    try {
		                    // The footer is added only while the list has none, so repeated
		                    // refreshes do not stack footers; a failure here is printed and the
		                    // refresh carries on.
		                    if (recentList.getFooterViewsCount() <= 0) {
		                          recentList.addFooterView(this.activity.footerView);
		                    }
	                    } catch(Exception e) {
	                  	  e.printStackTrace();
	                    }	
	                    activity.followerAdapter = new FollowerAdapter(SingSongMainActivity.appContext, activity.currentItems, 4, null);
	                    activity.followerListAdapter = activity.followerAdapter;
	                    recentList.setAdapter(activity.followerListAdapter);
	                    recentList.setOnItemClickListener(new UserProfileItemClickListener(this));
	                    activity.followerAdapter.notifyDataSetChanged();
	                    ((RefreshListView)recentList).onRefreshComplete();
	                } else {
	                    FollowerAdapter adapter = activity.followerAdapter;
	                    // Appended rows go into the adapter's own list, with currentItems pointed
	                    // at it, so they show after notifyDataSetChanged.
	                    activity.currentItems = adapter.getItems();
	                    for (int i = 0; i < newUserList.size(); i++) {
	                        HashMap<String, String> oneUser = newUserList.get(i);
	                        this.activity.currentItems.add(oneUser);
	                    }
	                    adapter.notifyDataSetChanged();
	                }
	                // Append moves the counter forward by one and refresh sets it to 1; e.g.
	                // recentPage 3 after a successful append load of page 4 becomes 4.
	                if (!isRefresh) {
	                    activity.recentPage++;
	                } else {
	                    activity.recentPage = 1;
	                }
	            }
			} else if (responseData != null) {
				ArrayList<HashMap<String, String>> newJokes = SingSongMainActivity.parseJokeList(responseData);
				if (newJokes.size() > 0) {
					ListView jokeList = null;
					if (tabId == 0) {
						jokeList = (ListView)this.activity.findViewById(R.id.story_list_recent);
					} else if (tabId == 1) {
						jokeList = (ListView)this.activity.findViewById(R.id.story_list);
					}
					if (isRefresh) {
						this.activity.currentItems.clear();
						for (int i = 0; i < newJokes.size(); i++) {
							HashMap<String, String> oneJoke = newJokes.get(i);
							this.activity.currentItems.add(oneJoke);
						}
						try {
							if (jokeList.getFooterViewsCount() <= 0) {
								jokeList.addFooterView(this.activity.footerView);
							}
						} catch(Exception e) {
					  	  e.printStackTrace();
						}						
						// Each tab gets its own JokeAdapter: tab 1 in storyAdapter with
						// FollowingItemClickListener, tab 0 in recentAdapter with
						// TalkItemClickListener. jokeListAdapter points at the one built last.
						if (tabId == 1) {
							activity.storyAdapter = new JokeAdapter(SingSongMainActivity.appContext, activity.currentItems, "TalkJokesCN");
							activity.jokeListAdapter = activity.storyAdapter;
							jokeList.setAdapter(activity.jokeListAdapter);
							jokeList.setOnItemClickListener(new FollowingItemClickListener(this));
							activity.storyAdapter.notifyDataSetChanged();
							((RefreshListView)jokeList).onRefreshComplete();
						} else if (tabId == 0) {
							activity.recentAdapter = new JokeAdapter(SingSongMainActivity.appContext, activity.currentItems, "TalkJokesCN");
							activity.jokeListAdapter = activity.recentAdapter;
							jokeList.setAdapter(activity.recentAdapter);
							jokeList.setOnItemClickListener(new TalkItemClickListener(this));
							activity.recentAdapter.notifyDataSetChanged();
							((RefreshListView)jokeList).onRefreshComplete();
						}
					} else if ((tabId == 0) && ((activity.listMode == 6) || (activity.listMode == 7))) {
						FollowerAdapter adapter = activity.followerAdapter;
						activity.currentItems = adapter.getItems();
						for (int i = 0; i < newJokes.size(); i++) {
							HashMap<String, String> oneJoke = newJokes.get(i);
							this.activity.currentItems.add(oneJoke);
						}
						adapter.notifyDataSetChanged();
					} else {
						// Appending picks the current tab's adapter and adds the new stories to
						// the list it holds.
						JokeAdapter adapter = null;
						if (tabId == 1) {
							adapter = activity.storyAdapter;
						} else if (tabId == 0) {
							adapter = activity.recentAdapter;
						}
						activity.currentItems = adapter.getJokes();
						for (int i = 0; i < newJokes.size(); i++) {
							HashMap<String, String> oneJoke = newJokes.get(i);
							this.activity.currentItems.add(oneJoke);
						}
						adapter.notifyDataSetChanged();
					}
					// Each tab keeps its own counter, recentPage or storyPage, updated the same
					// way as in the user branch.
					if (tabId == 0) {
						if (!isRefresh) {
							activity.recentPage++;
						} else {
							activity.recentPage = 1;
						}
					} else if (tabId == 1) {
						if (!isRefresh) {
							activity.storyPage++;
						} else {
							activity.storyPage = 1;
						}
					}
				} else {
					// An empty first page on tab 0 in list mode 4 shows a message dialog; an empty
					// later page or other tab shows only the toast.
					if ((tabId == 0) && ((activity.listMode == 4)) && (this.activity.recentPage == 1)) {
						DialogUtil.showMessageDialog(SingSongMainActivity.appContext, (String)this.activity.getText(R.string.action_about), (String)this.activity.getText(R.string.please_follow_more));
					}
				}
			}
		} else if (result.what == 2) {
			if ((tabId == 0) && ((activity.listMode == 4))) {
				Toast.makeText(SingSongMainActivity.appContext, this.activity.getResources().getText(R.string.toast_upload_no_follower), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(SingSongMainActivity.appContext, this.activity.getResources().getText(R.string.toast_upload_no_more_jokes), Toast.LENGTH_SHORT).show();
			}
		} else if (result.what == -1) {
			// what -1 shows the same mode-4 first-page dialog, or else a no-songs alert whose only
			// button cancels it.
			if ((tabId == 0) && ((activity.listMode == 4))  && (this.activity.recentPage == 1)) {
				DialogUtil.showMessageDialog(SingSongMainActivity.appContext, (String)this.activity.getText(R.string.action_about), (String)this.activity.getText(R.string.please_follow_more));
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(SingSongMainActivity.appContext);
				builder.setTitle(SingSongMainActivity.appContext.getText(R.string.dialog_user_no_songs_in_this_world));
				builder.setIcon(R.drawable.icon);
				builder.setMessage(SingSongMainActivity.appContext.getText(R.string.dialog_user_no_songs_in_this_world_message));
				builder.setPositiveButton(SingSongMainActivity.appContext.getText(R.string.dialog_user_no_songs_in_this_world_know), new NoSongsDialogListener(this));
				builder.show();
			}
		} else if (result.what == -3) {
			String msg = (String)this.activity.getResources().getText(R.string.toast_upload_data_fail);
			try {
				// A server text under msg replaces the generic failure text; when it is missing,
				// or reading it throws, the generic text stays.
				msg = result.getData().getString("msg", msg);
			} catch(Exception e) {
				// do nothing
			}
			Toast.makeText(SingSongMainActivity.appContext, msg, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(SingSongMainActivity.appContext, this.activity.getResources().getText(R.string.toast_upload_data_fail), Toast.LENGTH_SHORT).show();
		}
		// Reached after every branch, so the progress dialog closes whatever the result.
		dialog.cancel();
	}
}
