/*
 * Shows group records, each a HashMap with createByName, level, name, memberCount and desc keys,
 * as group_info_list_item rows. The list starts empty, and getGroups returns the list itself so
 * callers fill it in place. getView builds one row per position the first time and keeps it in
 * viewCache. On later calls it takes the GroupInfoHolder back from the view tag and sets all five
 * texts again.
 */
package com.valteno.toys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupInfoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	final GroupInfoHolder holder = new GroupInfoHolder(this);
	
	/**
	 * Maps a position, boxed as Integer, to the row built for it; rows are kept for the life of
	 * the adapter.
	 */
	HashMap viewCache = new HashMap();	

	private ArrayList groups;
	
	private Context context;

	public GroupInfoAdapter(Context context) {
		inflater = LayoutInflater.from(context);		
		this.context = context;
		groups = new ArrayList();
	}
	
	public ArrayList getGroups() {
		return groups;
	}

	public int getCount() {
		return groups.size();
	}

	public Object getItem(int position) {
		return 0;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		GroupInfoHolder holder = null;
		// Child views are looked up only on the first build. The holder set as the tag at the end
		// lets later calls skip findViewById.
		if (viewCache.get(position) == null) {
			v = inflater.inflate(R.layout.group_info_list_item,
					null);
			holder = new GroupInfoHolder(this);

			holder.nameView = ((TextView) v.findViewById(R.id.group_name));
			holder.adminView = ((TextView) v.findViewById(R.id.group_admin));

			holder.levelView = ((TextView) v.findViewById(R.id.group_level));
			holder.memberCountView = ((TextView) v
					.findViewById(R.id.group_member_num));
			holder.noticeView = ((TextView) v.findViewById(R.id.group_notice));
			viewCache.put(position, v);
		} else {
			v = (View) viewCache.get(position);
			holder = (GroupInfoHolder) v.getTag();
		}

		// Texts are read and set on every call, so a cached row shows the record that is currently
		// at its position.
		String createByName = ((HashMap) this.groups.get(position)).get(
				"createByName").toString();
		String level = ((HashMap) this.groups.get(position)).get("level")
				.toString();
		String name = ((HashMap) this.groups.get(position)).get("name")
				.toString();
		String memberCount = ((HashMap) this.groups.get(position)).get(
				"memberCount").toString();
		String desc = ((HashMap) this.groups.get(position)).get("desc")
				.toString();

		holder.nameView.setText(name);
		holder.adminView.setText(createByName);
		holder.levelView.setText(level);
		holder.memberCountView.setText(memberCount);
		holder.noticeView.setText(desc);

		v.setTag(holder);

		return v;
	}	
	
}
