/*
 * Shows the group_main_interface layout in a window with no title bar; item clicks do nothing.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valteno.toys.singsongloo.R;

public class TestView extends NbbBaseActivity implements AdapterView.OnItemClickListener{
	TestView activity = null;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as the framework requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        setContentView(R.layout.group_main_interface);
        
        
        
        ImageView user_layout = (ImageView)findViewById(R.id.dashboard_icon_img);
    }
	


	
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
	}
}
