/*
 * Supplies the rows of the crop-app chooser dialog, one per ResolveEntry, with its icon and label
 * bound into R.layout.crop_selector. The list passed in is kept and read directly by getView.
 */
package com.valteno.toys.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;

public final class CropSelectorAdapter extends ArrayAdapter {

	public CropSelectorAdapter(Context context, ArrayList adapterData) {
		super(context, R.layout.crop_selector, adapterData);
		
		this.mAdapterData = adapterData;
		this.mInflater = LayoutInflater.from(context);
	}
	
	private ArrayList mAdapterData;
	private LayoutInflater mInflater;
	
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {

		View resultView = convertView;
		
		// convertView is a recycled row from the list, so inflation happens only when none is
		// offered; a recycled row's icon and label are overwritten for each non-null entry.
		if(resultView == null) {
			resultView = mInflater.inflate(R.layout.crop_selector, null);
		}
		
		ResolveEntry entry = (ResolveEntry)mAdapterData.get(position);
		if(entry!=null) {
			
			ImageView iv_icon = (ImageView)resultView.findViewById(R.id.iv_icon);
			iv_icon.setImageDrawable(entry.icon);
			
			TextView tv_name = (TextView)resultView.findViewById(R.id.tv_name);
			tv_name.setText(entry.label);
			
		}
		else {
			resultView = null;
		}
		
		return resultView;

	}
}
