/*
 * Lists donation methods, each a HashMap with name and content keys, as donate_way_item rows;
 * every getView call inflates a fresh row and sets its two text views.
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

public final class DonateWayAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList items;
	
	private Context context;

	public DonateWayAdapter(Context context, ArrayList items) {

		inflater = LayoutInflater.from(context);
		
		this.items = items;
		this.context = context;
		
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return 0;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = inflater.inflate(R.layout.donate_way_item, null);
		String name = "";
		String content = "";
		// Name is read before content, so if only the content lookup fails, the row still shows
		// the name. A failed lookup leaves its text empty, since both defaults are empty strings.
		try {

			name = ((HashMap) items.get(position))
					.get("name").toString();
			content = ((HashMap) items.get(position))
					.get("content").toString();
		} catch (Exception e) {
		}
		((TextView) v.findViewById(R.id.donate_way_name))
				.setText(name);
		((TextView) v.findViewById(R.id.donate_way_content))
				.setText(content);		
		return v;
	}
}
