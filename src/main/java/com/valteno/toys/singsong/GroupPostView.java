/*
 * Group post screen built around a RefreshListView whose CommentAdapter is seeded with five empty
 * rows. Refresh, item-click and footer clicks go to listener classes that receive this activity,
 * and onRefreshComplete is called once the adapter is set.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.adapter.CommentAdapter;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupPostView extends NbbBaseActivity implements AdapterView.OnItemClickListener {

	GroupPostView self = null;

    private RefreshListView postList = null;

	View footerView = null;
	CommentAdapter postAdapter=null;

	static void performAction() {
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        self = this;

        setContentView(R.layout.group_post_view);
        
        findViewById(R.id.back_button).setOnClickListener(new GroupPostCloseListener(this));
      
		postList = (RefreshListView)findViewById(R.id.comment_list);
		
		postList.setOnRefreshListener(new GroupPostRefreshCallback(this));
			        
        postList.setOnItemClickListener(new GroupPostItemClickListener(this));

       
        LayoutInflater inflater = (LayoutInflater)self.getSystemService(LAYOUT_INFLATER_SERVICE);

        footerView = inflater.inflate(R.layout.listfooter, null, false);

        footerView.setOnClickListener(new GroupPostActionListener(this));

    	// Rows are added through getComments() after construction, so the adapter must hand back its
    	// live list for them to show.
    	postAdapter = new CommentAdapter(self, new ArrayList(), 0);

		// The five empty HashMaps become the visible rows.
		ArrayList posts = postAdapter.getComments();
		
		for (int i=0;i<5; i++) {
			HashMap post = new HashMap();
			posts.add(post);
			}

		postList.setAdapter(postAdapter);
		// Clears the list's refresh state now that the rows are in place.
		postList.onRefreshComplete();
        
    }

	/**
	 * Row clicks go to GroupPostItemClickListener, so this method does nothing.
	 */
	public void onItemClick(AdapterView parent, View v, int position, long id) {
	}

}
