/*
 * Group home screen with three radio tabs for threads, members and info. onCreate swaps the
 * panel's children for the refresh_list layout and shows tab 0. showTab finds the RefreshListView
 * in that layout, wires its refresh, item-click and footer listeners, then for tab 0 sets a
 * GroupThreadAdapter and for tab 1 a FollowerAdapter, each filled with five empty HashMap rows,
 * and ends the refresh state. For any other tab value only the listeners are rewired and the
 * current adapter stays in place.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.adapter.FollowerAdapter;
import com.valteno.toys.adapter.GroupThreadAdapter;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupMainInterface extends NbbBaseActivity implements AdapterView.OnItemClickListener {

	GroupMainInterface self = null;

    private RefreshListView listView = null;

	View footerView = null;
	GroupThreadAdapter threadAdapter=null;
	FollowerAdapter memberAdapter = null;

	static void performAction() {
	}
	
	/**
	 * Each call looks up listView again and inflates a new footerView, so it depends on onCreate
	 * having added the refresh_list layout first.
	 */
	final void showTab(int tab) {
		
		 listView = (RefreshListView)findViewById(R.id.list);
		 
		listView.setOnRefreshListener(new GroupMainRefreshCallback(this));
			        
        listView.setOnItemClickListener(new GroupMainItemClickListener(this));

       
        LayoutInflater inflater = (LayoutInflater)self.getSystemService(LAYOUT_INFLATER_SERVICE);

        footerView = inflater.inflate(R.layout.listfooter, null, false);

        footerView.setOnClickListener(new GroupMainActionListener(this));
        
        if (tab == 0) {
        	threadAdapter = new GroupThreadAdapter(self);

    		ArrayList posts = threadAdapter.getPosts();
    		
    		// Five empty rows are added to the list getPosts returns before the adapter is set on
    		// the view.
    		for (int i=0;i<5; i++) {
    			HashMap post = new HashMap();
    			posts.add(post);
    			}

        listView.setAdapter(threadAdapter);
        // Ends any refresh in progress, since the rows here are filled synchronously.
        listView.onRefreshComplete();
        
        } else if (tab == 1) {
        memberAdapter = new FollowerAdapter(self, new ArrayList(), 5, "");

        // As with tab 0, five empty rows go into the adapter's own items list before it is
        // attached.
        ArrayList followers = memberAdapter.getItems();
    		
    		for (int i=0;i<5; i++) {
    			HashMap post = new HashMap();
    			followers.add(post);
    			}

        listView.setAdapter(memberAdapter);
        listView.onRefreshComplete();
        
        }
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        self = this;

        setContentView(R.layout.group_main_interface);
     

        ((TextView)findViewById(R.id.title_bar)).setText(GroupMainInterface.this.getText(R.string.group_my_group));
        
        ViewGroup panel = (ViewGroup)findViewById(R.id.panel);
        
        // The panel is cleared and refresh_list added so that R.id.list exists when showTab looks
        // it up.
        panel.removeAllViews();
        
        panel.addView(View.inflate(self, R.layout.refresh_list, null));
        
        showTab(0);
        
        findViewById(R.id.back_button).setOnClickListener(new GroupMainCloseListener(this));
 
        ((RadioButton)findViewById(R.id.rForThreads)).setOnClickListener(new GroupMainThreadsTabListener(this));
        
        ((RadioButton)findViewById(R.id.rForMemebers)).setOnClickListener(new GroupMainMembersTabListener(this));
        
        ((RadioButton)findViewById(R.id.rForInfos)).setOnClickListener(new GroupMainInfoListener(this));
        
    }

	/**
	 * Row clicks are routed to GroupMainItemClickListener in showTab, so this method does nothing.
	 */
	public void onItemClick(AdapterView parent, View v, int position, long id) {
	}

}
