/*
 * Grid adapter that shows StoreMoreView's static items list, one dashboard_icon cell per entry
 * with the image, name and price. The count is read from that list on each call, so it follows
 * whatever StoreMoreResultHandler last loaded. Inflated cells are reused, with their child views
 * cached in a StoreMoreViewHolder kept as the view's tag.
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

final class StoreMoreAdapter extends BaseAdapter
{
	private Context context;

	public StoreMoreAdapter(Context c)
	{
		this.context = c;
	}

	@Override
	public final int getCount()
	{
		return StoreMoreView.items.size();
	}

	@Override
	public final Object getItem(int index)
	{
		// Callers get null here and 0 from getItemId, so only the position identifies a cell.
		return null;
	}

	@Override
	public final long getItemId(int index)
	{
		return 0L;
	}

	@Override
	public final View getView(int index, View converView, ViewGroup viewGroup)
	{
		StoreMoreViewHolder holder;
		if (converView == null)
		{
			// The cell is inflated with no parent, and its views are looked up once here for later
			// reuse.
			LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			converView = li.inflate(R.layout.dashboard_icon, null);

			holder = new StoreMoreViewHolder();
			holder.nameView = (TextView) converView.findViewById(R.id.name);
			holder.countView = (TextView) converView.findViewById(R.id.num);
			holder.icon = (ImageView) converView.findViewById(R.id.dashboard_icon_img);
			converView.setTag(holder);
		}
		else
		{
			holder = (StoreMoreViewHolder) converView.getTag();
		}

		// A reused cell is rebound in full, image included, so nothing from its previous item
		// stays on screen.
		ImageLoader.loadImage(StoreMoreView.items.get(index).imageUrl, holder.icon, true, 2);
		holder.nameView.setText(StoreMoreView.items.get(index).itemName);
		holder.countView.setText(StoreMoreView.items.get(index).price);

		return converView;
	}
}
