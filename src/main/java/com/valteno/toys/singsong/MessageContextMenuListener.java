/*
 * Fills the long-press context menu of a message with delete, copy and cancel entries, all in
 * group MENU_NONE and identified by the activity's MENU_ constants.
 */
package com.valteno.toys.singsong;

import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;

import com.valteno.toys.singsongloo.R;

final class MessageContextMenuListener implements
		OnCreateContextMenuListener {
	final SingleThreadMessageViewActivity activity;
	
	MessageContextMenuListener(SingleThreadMessageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenuInfo menuInfo) {
        menu.setHeaderTitle(R.string.my_joke_context_menu_title);
        // Order values 0, 50 and 99 fix the display order as delete, copy, cancel, whatever the
        // add order.
        menu.add(SingleThreadMessageViewActivity.MENU_NONE, SingleThreadMessageViewActivity.MENU_DELETE, 0, 
        		R.string.my_fav_joke_memu_del_title);
        menu.add(SingleThreadMessageViewActivity.MENU_NONE, SingleThreadMessageViewActivity.MENU_COPY, 50, R.string.copy_message_item);
        menu.add(SingleThreadMessageViewActivity.MENU_NONE, SingleThreadMessageViewActivity.MENU_CLOSE, 99, R.string.context_menu_cancel);
	}
}
