/*
 * Adapter for group thread posts. The list starts empty, and callers fill it through getPosts,
 * which sets the row count. getView inflates a group_thread_post_item row on every call without
 * binding any post data to it.
 */
package com.valteno.toys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;

public final class GroupThreadAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList posts;

	private Context context;

	public GroupThreadAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		posts = new ArrayList();

	}

	public ArrayList getPosts() {
		return posts;
	}

	public int getCount() {
		return posts.size();
	}

	public Object getItem(int position) {
		return 0;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GroupThreadHolder holder = new GroupThreadHolder(this);
		return inflater.inflate(R.layout.group_thread_post_item, null);
	}

}
