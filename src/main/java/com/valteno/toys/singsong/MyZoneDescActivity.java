/*
 * Shows a zone's name, description and image. When the intent carries a positive "id", the zone's
 * details come from its extras. Otherwise the logged-in user's own world is read from the
 * "loginUser" preferences.
 */
package com.valteno.toys.singsong;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.toys.crop.CropHelper;
import com.valteno.toys.singsongloo.R;

public class MyZoneDescActivity extends NbbBaseActivity {
	public MyZoneDescActivity activity = null;
	private int zoneId ;
	private String zoneName ;
	private String zoneDescription ;
	private String zoneImageUrl ;

	Intent it = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		setContentView(R.layout.myzone_desc);
		TextView titlebar = (TextView) this.findViewById(R.id.title_bar);
		titlebar.setText(this.getText(R.string.title_in_myzone_desc));
		
		it = getIntent();
		zoneId = it.getIntExtra("id", -1);
		// Extras are read only for a positive id. An id of 0, or a missing one (-1), falls through
		// to preferences.
		if(zoneId > 0){
			zoneName =  it.getStringExtra("name");
			zoneDescription =  it.getStringExtra("description");
			zoneImageUrl =  it.getStringExtra("imageUrl");
		}
		  //从sharedpref 里面取用户creatWorld
		if (zoneId <= 0) {
			SharedPreferences settings = activity.getSharedPreferences(
					"loginUser", Context.MODE_PRIVATE);
			zoneImageUrl = settings.getString("worldImageUrl","");
			// Missing preference keys give worldId -1 and empty strings for the text fields.
			zoneId =settings.getInt("worldId",-1);
			zoneName = settings.getString("worldName", "");
			zoneDescription = settings.getString("worldDesc","");
		}
		

		TextView sumObj = (TextView) activity.findViewById(R.id.profile_my_zone);
		TextView nameObj = (TextView) activity.findViewById(R.id.title_in_myzone_desc);
		TextView descObj = (TextView) activity
				.findViewById(R.id.desc_in_myzone_desc);
		sumObj.setText(zoneName);
		// The zone name fills both the summary view and the title view.
		nameObj.setText(zoneName);
		descObj.setText(zoneDescription);
		// 设置图像
		ImageView img = (ImageView) activity.findViewById(R.id.zone_image);
		CropHelper.loadAvatarFromUrl(zoneImageUrl, img, 2);

		findViewById(R.id.back_button)
				.setOnClickListener(new MyZoneDescCloseListener(this));
		
	}
}
