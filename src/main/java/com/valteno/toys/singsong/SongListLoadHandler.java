/*
 * Handles the result message of a song-list load on the UI thread and branches on message.what. A
 * value of 1 merges the returned entries into the activity's dataList and rebinds the list. 2
 * reports that there are no more items, and -1 shows an alert about an empty world. -3 shows the
 * server's msg text or a default failure toast, and any other value shows the default failure
 * toast. The progress dialog is cancelled after the chosen branch.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.adapter.JokeAdapter;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.HashMap;

final class SongListLoadHandler  extends Handler
{
	final SongListActivity activity;
	private final ProgressDialog progressDialog;
	/**
	 * True for a refresh. It chooses between replacing the list and setting pageNumber to 1, or
	 * appending to the list and advancing pageNumber.
	 */
	private final boolean resetPage;

	SongListLoadHandler(SongListActivity activity, boolean resetPage, ProgressDialog progressDialog)
	{
		this.activity = activity;
		this.resetPage = resetPage;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if(message.what == 1)
		{
			//load succeeded
			Toast.makeText(activity.activityContext, activity.getResources().getText(R.string.toast_upload_data_completed), Toast.LENGTH_SHORT).show();
			final Bundle bundle = message.getData();
			if(bundle != null)
			{
				// A refresh replaces the list and a next page is appended, only when the bundle holds
				// at least one entry; an empty result leaves it unchanged.
				final ArrayList<HashMap<String, String>> jokeMaps = SongListActivity.toJokeMaps(bundle);
				int size = jokeMaps.size();
				if(size > 0)
				{
					//prepare data
					if(resetPage)
					{
						activity.dataList.clear();
					}
					for(int i=0;i<size;i++)
					{
						activity.dataList.add(jokeMaps.get(i));
					}
					try
					{
						// The footer count check stops a second footer being added on later loads.
						// An error here is logged, and the list update still goes on.
						if(activity.listView.getFooterViewsCount() <= 0)
						{
							activity.listView.addFooterView(activity.footerView);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					// Each successful load wraps the shared dataList in a new JokeAdapter and sets
					// the item click listener again.
					activity.listAdapter = new JokeAdapter(activity.activityContext, activity.dataList, "SongListActivity");
					activity.listView.setAdapter(activity.listAdapter);
					activity.listView.setOnItemClickListener(new ResultItemClickListener(this));
					activity.listView.onRefreshComplete();

					// pageNumber changes only after a non-empty page. A next-page load from page 2
					// makes it 3, and a refresh sets it to 1. An empty result or a null bundle
					// leaves it as it was, so the next SongListFetchRunnable asks for the same
					// page again.
					if(!resetPage)
					{
						activity.pageNumber++;
					}
					else
					{
						activity.pageNumber = 1;
					}
				}
			}

		}
		else if(message.what == 2)
		{
			Toast.makeText(activity.activityContext, activity.getResources().getText(R.string.toast_upload_no_more_jokes), Toast.LENGTH_SHORT).show();
		}
		else if(message.what == -1)
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity.activityContext);
			builder.setTitle(SingSongMainActivity.resources.getText(R.string.dialog_user_no_songs_in_this_world));
			builder.setIcon(R.drawable.icon);
			builder.setMessage(SingSongMainActivity.resources.getText(R.string.dialog_user_no_songs_in_this_world_message));
			builder.setPositiveButton(SingSongMainActivity.resources.getText(R.string.dialog_user_no_songs_in_this_world_know), new EmptyWorldDialogCancelListener(this)).show();
		}
		else if(message.what == -3)
		{
			// Reading the bundle may throw; in that case this default text is shown.
			String msg = (String) activity.getResources().getText(R.string.toast_upload_data_fail);

			try
			{
				final Bundle bundle = message.getData();
				// A missing key keeps the fallback text.
				msg = bundle.getString("msg", msg);
			}
			catch (Exception ignored)
			{
			}

			Toast.makeText(activity.activityContext, msg, Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(activity.activityContext, activity.getResources().getText(R.string.toast_upload_data_fail), Toast.LENGTH_SHORT).show();
		}
		// Reached after every branch, including the alert case, so the dialog closes however the
		// load ended.
		this.progressDialog.cancel();
	}
}
