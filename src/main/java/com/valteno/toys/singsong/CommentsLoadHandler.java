/*
 * Handles the result of a comment fetch on the handler's thread. For code 1, it reads nested
 * bundles keyed "0", "1" and so on into HashMap rows. A refresh replaces activity.items, adds the
 * footer and header once and installs a new CommentAdapter. A load-more appends rows and notifies
 * the existing adapter. pagesLoaded is then updated. Code 2 means no comments, and any other code
 * means failure; every path ends by cancelling the progress dialog.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.valteno.toys.adapter.CommentAdapter;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.HashMap;

final class CommentsLoadHandler extends Handler{
	
	private final ProgressDialog progressDialog;
	
	/**
	 * True replaces the list with the fetched page; false appends it.
	 */
	private final boolean refresh;
	
	final CommentsMeRecievedViewActivity activity;
	
	CommentsLoadHandler(CommentsMeRecievedViewActivity activity,boolean refresh,ProgressDialog progressDialog){
		this.activity = activity;
		this.refresh = refresh;
		this.progressDialog = progressDialog;
	}
	
	public void handleMessage(Message msg) {
		if(msg.what==1){
			// The success toast appears even when the page has no rows.
			Toast.makeText(activity.context, activity.getResources().getText(R.string.toast_upload_data_completed),
	                Toast.LENGTH_LONG).show();
			ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
			Bundle bundle = msg.getData();
			if(bundle != null ){
				// The loop stops at the first missing key, so rows must be numbered without gaps
				// from "0"; keys "0", "1" and "3" yield two rows.
				for(int i = 0;;i++){
					Bundle serverData = bundle.getBundle(""+i);
					if(serverData != null){
						// Values are copied as they are from the server bundle, and absent fields
						// become null.
						HashMap<String, Object> item = new HashMap<String, Object>();
						
						//回复Id
						item.put("replyId", serverData.get("replyId"));
						//语音段子Id
						item.put("jokeId", serverData.get("jokeId"));
						//回复内容类型
						item.put("type", serverData.get("type"));
						//回复内容
						item.put("content", serverData.get("content"));
						//回复语音URL
						item.put("fileUrl", serverData.get("fileUrl"));
						//玩家Id
						item.put("userId", serverData.get("userId"));
						//设备Id
						item.put("deviceId", serverData.get("deviceId"));
						//回复时间
						item.put("createTime", serverData.get("createTime"));
						//玩家名称
						item.put("userName", serverData.get("userName"));
						//玩家性别
						item.put("userSex", serverData.get("userSex"));
						//玩家头像
						item.put("userIcon", serverData.get("userIcon"));
						
						//语音段子名称
						item.put("jokeName", serverData.get("jokeName"));
						
						//回复人昵称
						item.put("nickName", serverData.get("nickName"));
						//玩家ID
						item.put("userId", serverData.get("userId"));
						//是否捧场
						item.put("isDonate", serverData.get("isDonate"));
						//play/stop
						item.put("status", "play");
						//玩家校园
						item.put("world", serverData.get("world"));
						
						items.add(item);
					}else{
						break;
					}
				}
				// Zero rows also reach this block, so a refresh with an empty page clears the
				// list.
				if(items.size()>=0){
					ListView commentList = (ListView)activity.findViewById(R.id.comment_list);
					if(refresh){
						activity.items.clear();
						for(int i = 0;i<items.size();i++) {
							activity.items.add(items.get(i));
						}
						try{
							// The footer count guards against adding the footer and header twice.
							// Both are added here before setAdapter below, and a failure is logged
							// so the adapter is still set.
							if(commentList.getFooterViewsCount()<=0) {
								LayoutInflater inflater = (LayoutInflater)(activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
								View view = inflater.inflate(R.layout.listfooter, null, false);
								commentList.addFooterView(view);
								commentList.addHeaderView(activity.headerView);
								// Clicking the footer reloads the comments through
								// CommentsFooterClickListener.
								view.setOnClickListener(new CommentsFooterClickListener(this));
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						// A refresh always replaces the adapter with one built over the updated
						// items list.
						activity.listAdapter =
			        		new CommentAdapter(activity.context, activity.items, 1);
						commentList.setAdapter(activity.listAdapter);
					}else{
						for(int i = 0;i<items.size();i++) {
							activity.items.add(items.get(i));
						}
						// A load-more assumes a refresh has already created listAdapter.
						activity.listAdapter.notifyDataSetChanged();
					}
				}
			}
			// pagesLoaded changes for every code 1 message, even when the bundle was null.
			if(!refresh){
				// pagesLoaded counts pages loaded: a refresh sets it to 1 and each load-more adds 1.
				activity.pagesLoaded+=1;
			}else{
				activity.pagesLoaded=1;
			}
		}else if(msg.what==2){
			Toast.makeText(activity.context, activity.getResources().getText(R.string.no_comment),
	                Toast.LENGTH_LONG).show();
			
		}else{
			Toast.makeText(activity.context, activity.getResources().getText(R.string.toast_upload_data_fail),
	                Toast.LENGTH_LONG).show();
		}
		// The dialog is cancelled whatever the message code.
		progressDialog.cancel();
	}

}
