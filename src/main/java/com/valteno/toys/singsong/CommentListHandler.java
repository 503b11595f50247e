/*
 * Runs on the UI thread after a page of comments is fetched in the background. A what of 1 turns
 * each nested bundle into a HashMap row and numbers it with a running floor count. On refresh it
 * then replaces the activity's list and adapter; otherwise it appends the rows and notifies the
 * adapter. A what of 2 means no comments and any other value means failure, each shown as a toast.
 * It shares lastReplyId, floorCount, commentItems, replyAdapter and commentList with the activity,
 * and always ends the progress dialog and the list's refresh state.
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

/**
 * Shows a page of comments fetched in the background; refresh true starts a fresh list, false adds
 * to it.
 */
final class CommentListHandler extends Handler {
    CommentListHandler(CommentViewActivity commentviewactivity, boolean refresh, ProgressDialog progressdialog)
    {
        activity = commentviewactivity;
        this.refresh = refresh;
        progressDialog = progressdialog;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if(message.what == 1)
        {
            Toast.makeText(activity.context, activity.getResources().getText(R.string.toast_upload_data_completed), Toast.LENGTH_LONG).show();
            // These are reset before parsing so floor numbers restart at 1. If the refreshed page
            // is empty, lastReplyId also stays 0.
            if(refresh)
            {
                activity.lastReplyId = 0;
                activity.floorCount = 0;
            }
            ArrayList arraylist = new ArrayList();
            Bundle bundle = message.getData();
            if(bundle != null)
            {
                // each comment comes as a nested bundle keyed by its index
                int j = 0;
                // The loop stops at the first missing index, so keys must run 0, 1, 2 and so on
                // with no gap; any entries after a gap are ignored.
                while(true)
                {
                    Bundle ret = bundle.getBundle((new StringBuilder()).append("").append(j).toString());
                    if(ret == null)
                        break;
                    HashMap hashmap = new HashMap();
                    hashmap.put("replyId", ret.get("replyId"));
                    hashmap.put("jokeId", ret.get("jokeId"));
                    hashmap.put("type", ret.get("type"));
                    hashmap.put("content", ret.get("content"));
                    hashmap.put("fileUrl", ret.get("fileUrl"));
                    hashmap.put("userId", ret.get("userId"));
                    hashmap.put("deviceId", ret.get("deviceId"));
                    hashmap.put("createTime", ret.get("createTime"));
                    hashmap.put("userName", ret.get("userName"));
                    hashmap.put("nickName", ret.get("nickName"));
                    hashmap.put("userSex", ret.get("userSex"));
                    hashmap.put("userIcon", ret.get("userIcon"));
                    hashmap.put("shareLink", ret.get("shareLink"));
                    hashmap.put("status", "play");
                    hashmap.put("userId", ret.get("userId"));
                    // Floor numbers keep counting across appended pages. With floorCount at 10 and
                    // a page of 3, the rows get FLOOR "11", "12" and "13".
                    activity.floorCount = 1 + activity.floorCount;
                    hashmap.put("FLOOR", (new StringBuilder()).append("").append(activity.floorCount).toString());
                    hashmap.put("isDonate", ret.get("isDonate"));
                    hashmap.put("vip", ret.get("vip"));
                    hashmap.put("vipInfo", ret.get("vipInfo"));
                    hashmap.put("payed", ret.get("payed"));
                    hashmap.put("level", ret.get("level"));
                    hashmap.put("color", ret.get("color"));
                    hashmap.put("world", ret.get("world"));
                    hashmap.put("replyCount", ret.get("replyCount"));
                    arraylist.add(hashmap);
                    // lastReplyId ends as the last entry's replyId and is where the next page
                    // starts; a non-numeric id throws.
                    activity.lastReplyId = Integer.parseInt(ret.get("replyId").toString());
                    j++;
                }
                // An empty page leaves the list and adapter untouched, even though the success
                // toast has already been shown.
                if(arraylist.size() > 0) {
                    if(refresh)
                    {
                        activity.commentItems.clear();
                        for(int k = 0; k < arraylist.size(); k++)
                            activity.commentItems.add((HashMap)arraylist.get(k));
        
                        try
                        {
                        	// The footer is added only once; later refreshes see a footer count
                        	// above zero and skip it.
                        	if(activity.commentList.getFooterViewsCount() <= 0)
                            {
                                LayoutInflater layoutinflater = (LayoutInflater)activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = layoutinflater.inflate(R.layout.listfooter, null, false);
                                activity.commentList.addFooterView(view);
                                view.setOnClickListener(new CommentListFooterClickListener(this));
                            }
                        }
                        catch(Exception exception)
                        {
                            exception.printStackTrace();
                        }
                        // On refresh the adapter is rebuilt and reattached. The append branch
                        // instead reuses replyAdapter, so it relies on an earlier refresh or the
                        // no-bundle branch having set it.
                        activity.replyAdapter = new CommentAdapter(activity.context, activity.commentItems, 0);
                        activity.commentList.setAdapter(activity.replyAdapter);
                    } else {
                        for(int i1 = 0; i1 < arraylist.size(); i1++)
                        {
                            activity.commentItems.add((HashMap)arraylist.get(i1));
                        }
                        activity.replyAdapter.notifyDataSetChanged();
                    }
                }
            } else
            {
                // With no bundle at all, the existing items are shown through a fresh adapter and
                // nothing is added.
                activity.replyAdapter = new CommentAdapter(activity.context, activity.commentItems, 0);
                activity.commentList.setAdapter(activity.replyAdapter);
            }
        } else
        if(message.what == 2)
        {
            Toast.makeText(activity.context, activity.getResources().getText(R.string.no_comment), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.context, activity.getResources().getText(R.string.toast_upload_data_fail), Toast.LENGTH_LONG).show();
        }
        // Runs for every what, so the spinner and the pull-to-refresh indicator stop whatever the
        // result.
        progressDialog.cancel();
        activity.commentList.onRefreshComplete();
    }

    final CommentViewActivity activity;
    private final boolean refresh;
    private final ProgressDialog progressDialog;
}
