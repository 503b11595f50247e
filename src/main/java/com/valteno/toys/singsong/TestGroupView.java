/*
 * Shows a screen titled with the literal text "TESTING" and wires its six buttons to listeners,
 * each built with this activity. Back uses TestGroupCloseListener; the other five are open
 * listeners for the create, list, main, post-writing and post screens.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

public class TestGroupView extends NbbBaseActivity implements AdapterView.OnItemClickListener{
	TestGroupView activity = null;

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        setContentView(R.layout.test_group_view);
        ((TextView)findViewById(R.id.title_bar)).setText("TESTING");
        
        this.findViewById(R.id.back_button).setOnClickListener(new TestGroupCloseListener(this));
        this.findViewById(R.id.creating).setOnClickListener(new TestGroupCreateOpenListener(this));
        this.findViewById(R.id.group_list).setOnClickListener(new TestGroupListOpenListener(this));
        this.findViewById(R.id.group_main_interface).setOnClickListener(new TestGroupMainOpenListener(this));
        this.findViewById(R.id.write_post).setOnClickListener(new TestGroupPostWritingOpenListener(this));
        this.findViewById(R.id.post_view).setOnClickListener(new TestGroupPostOpenListener(this));
    }

	/**
	 * Empty: item clicks do nothing here.
	 */
	public void onItemClick(AdapterView parent, android.view.View v, int position, long id) {
	}

}
