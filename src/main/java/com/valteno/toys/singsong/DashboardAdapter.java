/*
 * Grid adapter with one icon cell per entry of the static MyToolBoxView.toolList. It reads that
 * list on every call, so the count and the cells follow its current contents. Each new cell caches
 * its views in a DashboardIconHolder stored as the view's tag. A recycled cell reuses that holder
 * and only has its image, name, count and unit text refreshed.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.toys.crop.ImageLoader;
import com.valteno.toys.singsongloo.R;

final class DashboardAdapter extends BaseAdapter {
	private Context context;

	public DashboardAdapter(Context context) {
		this.context = context;
	}

	public final int getCount() {
		return MyToolBoxView.toolList.size();
	}
	
	/**
	 * Returns no item and id 0 for every position; getView reads toolList by position instead.
	 */
	public final Object getItem(int position) {
		return null;
	}
	
	public final long getItemId(int position) {
		return 0L;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		DashboardIconHolder mIconHolder;
		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.dashboard_icon, null);
			mIconHolder = new DashboardIconHolder();
			mIconHolder.name = ((TextView) convertView.findViewById(R.id.name));
			mIconHolder.count = ((TextView) convertView.findViewById(R.id.num));
			mIconHolder.icon = ((ImageView) convertView
					.findViewById(R.id.dashboard_icon_img));
			mIconHolder.unit = ((TextView) convertView.findViewById(R.id.unit));

			convertView.setTag(mIconHolder);
		} else {
			mIconHolder = (DashboardIconHolder) convertView.getTag();
		}
		ImageLoader.loadImage(
				MyToolBoxView.toolList.get(position).imageUrl,
				mIconHolder.icon, true, 2);
		mIconHolder.name.setText(MyToolBoxView.toolList.get(
				position).name);
		mIconHolder.count.setText("" + MyToolBoxView.toolList.get(
				position).count);
		// The unit label comes from the static SingSongMainActivity.instance rather than the
		// adapter's context, so that instance must be set whenever cells are drawn.
		mIconHolder.unit.setText(SingSongMainActivity.instance.getText(R.string.tool_unit));
		return convertView;
	}
}
