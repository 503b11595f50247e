package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

/**
 * A removed favourite leaves the list; either way a toast says how it went.
 */
final class MyFavSongDeleteHandler extends Handler {
	final MyFavSongListActivity activity;
	/**
	 * The long-press the request was made for; its position, less one, picks the row removed.
	 */
	private final AdapterView.AdapterContextMenuInfo menuInfo;

	MyFavSongDeleteHandler(MyFavSongListActivity activity, AdapterView.AdapterContextMenuInfo menuInfo) {
		this.activity = activity;
		this.menuInfo = menuInfo;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Only what == 1 changes the list; any other code shows the failure toast.
		if (msg.what == 1) {
			// the list's header row comes first
			activity.dataList.remove(menuInfo.position - 1);
			activity.listAdapter.notifyDataSetChanged();
			Toast.makeText(activity, R.string.fav_delete_success, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.fav_delete_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
