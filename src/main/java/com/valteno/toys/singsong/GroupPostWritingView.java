/*
 * Shows the group_post_writing layout without a window title; the back button closes it through
 * GroupPostWritingCloseListener and onItemClick does nothing.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.valteno.toys.singsongloo.R;

//editor
public class GroupPostWritingView extends NbbBaseActivity implements AdapterView.OnItemClickListener {

	GroupPostWritingView self = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        self = this;

        setContentView(R.layout.group_post_writing);
              
        findViewById(R.id.back_button).setOnClickListener(new GroupPostWritingCloseListener(this));
        
    }

	public void onItemClick(AdapterView parent, View v, int position, long id) {
	}

}
