/*
 * Turns the result of a reply-page load into rows of CommentReplyViewActivity's reply list, on the
 * looper of the thread that built it. A message with what 1 carries replies as nested bundles.
 * Each reply becomes a HashMap row, which is appended to the list or, on a refresh, replaces it
 * and binds a new CommentAdapter. Reading a page also advances the activity's floorCount and
 * lastReplyId, which later pages continue from. Every message code ends the same way: the progress
 * dialog is cancelled and the list is told its refresh is complete.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.adapter.CommentAdapter;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.HashMap;

final class CommentReplyHandler extends Handler {

	final CommentReplyViewActivity activity;
	
	/**
	 * True when this page replaces the list from the start; false when its rows are appended after
	 * those already shown.
	 */
	private final boolean isRefresh;
	
	private final ProgressDialog progressDialog;
	
	CommentReplyHandler(final CommentReplyViewActivity activity, final boolean isRefresh, final ProgressDialog progressDialog) {
		this.activity = activity;
		this.isRefresh = isRefresh;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public final void handleMessage(android.os.Message msg) {
		if(msg.what == 1) {
			Toast.makeText(activity.context, activity.getResources().getText(R.string.toast_upload_data_completed), Toast.LENGTH_LONG).show();
			
			// A refresh restarts the numbering, so the first reply of the new page gets floor 1.
			if(isRefresh) {
				activity.lastReplyId = 0;
				activity.floorCount = 0;
			}
			
			final ArrayList commentList = new ArrayList();
			Bundle replyParcel = msg.getData();
			if(replyParcel != null) {
				// Replies sit under the keys "0", "1", "2" and so on. Reading stops at the first
				// missing key, so a gap hides every later reply.
				for(int i=0; ; i++) {
					final Bundle reply = replyParcel.getBundle(""+i);
					
					if(reply == null) {
						break;
					}
					
					final HashMap<String, Object> row = new HashMap<String, Object>();
					row.put("replyId", reply.get("replyId"));
					row.put("jokeId", reply.get("jokeId"));
					row.put("type", reply.get("type"));
					row.put("content", reply.get("content"));
					row.put("fileUrl", reply.get("fileUrl"));
					row.put("userId", reply.get("userId"));
					row.put("deviceId", reply.get("deviceId"));
					row.put("createTime", reply.get("createTime"));
					row.put("userName", reply.get("userName"));
					row.put("nickName", reply.get("nickName"));
					row.put("userSex", reply.get("userSex"));
					row.put("userIcon", reply.get("userIcon"));
					row.put("shareLink", reply.get("shareLink"));
					row.put("status", "play");
					row.put("userId", reply.get("userId"));
					// Floor numbers run on across pages. After a refresh, a page of three replies
					// gets floors "1" to "3", and the next page starts at "4".
					activity.floorCount++;
					row.put("FLOOR", ""+activity.floorCount);
					row.put("isDonate", reply.get("isDonate"));
					row.put("vip", reply.get("vip"));
					row.put("vipInfo", reply.get("vipInfo"));
					row.put("payed", reply.get("payed"));
					row.put("level", reply.get("level"));
					row.put("color", reply.get("color"));
					row.put("world", reply.get("world"));
					commentList.add(row);
					
					// remember the id of the last loaded reply
					activity.lastReplyId = Integer.parseInt(reply.get("replyId").toString());
				}
				
				// An empty page changes neither the list nor the adapter.
				if(commentList.size() > 0) {
					if(isRefresh) {
						activity.commentList.clear();
						
						for(int i=0; i<commentList.size(); i++) {
							activity.commentList.add((HashMap)commentList.get(i));
						}
						
						// add more button
						try
						{
							// The footer is added only when none exists yet, so repeated refreshes
							// keep a single load-more row. It goes in before setAdapter below, as
							// older ListView versions require.
							int footerViewCount = activity.commentListView.getFooterViewsCount();
							
							if(footerViewCount <= 0)
							{
								LayoutInflater layoutInflater = (LayoutInflater)activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View footerView = layoutInflater.inflate(R.layout.listfooter, null, false);
								activity.commentListView.addFooterView(footerView);
		
								footerView.setOnClickListener(new ReplyLoadMoreClickListener(this));
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						
						activity.replyAdapter = new CommentAdapter(activity.context, activity.commentList, 0);
						activity.commentListView.setAdapter(activity.replyAdapter);
					} else {
						for(int i=0; i<commentList.size(); i++) {
							activity.commentList.add((HashMap)commentList.get(i));
						}
						
						// Appending relies on replyAdapter having been set by an earlier refresh.
						activity.replyAdapter.notifyDataSetChanged();
					}
				}
			} else {
				activity.replyAdapter = new CommentAdapter(activity.context, activity.commentList, 0);
				activity.commentListView.setAdapter(activity.replyAdapter);
			}
		} else if(msg.what == 2) {
			Toast.makeText(activity.context, activity.getResources().getText(R.string.no_comment), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity.context, activity.getResources().getText(R.string.toast_upload_data_fail), Toast.LENGTH_LONG).show();
		}
		
		// Reached for every message code, so the spinner and the pull-to-refresh state always end
		// here.
		this.progressDialog.cancel();
		activity.commentListView.onRefreshComplete();
	}

}
