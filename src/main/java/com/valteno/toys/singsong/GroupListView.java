/*
 * Paged list of groups with pull-to-refresh and a footer row. loadGroups shows a progress dialog
 * and starts GroupListLoadRunnable for one page, handing it a GroupListLoadHandler that carries
 * the refresh flag. pageNumber is shared state: resetPage sets it to 1 and loadNextPage increments
 * it before loading, so pages go 1, 2, 3. Tapping any row opens GroupMainInterface.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.adapter.GroupInfoAdapter;
import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;

public class GroupListView extends NbbBaseActivity implements AdapterView.OnItemClickListener {

	GroupListView self = null;

	RefreshListView groupList = null;

	View footerView = null;
	GroupInfoAdapter groupAdapter=null;
	
	int pageNumber = 1;
	
	ArrayList groups = null;

	/**
	 * Only resets the counter; the caller still has to start a load.
	 */
	void resetPage() {
		pageNumber = 1;
	}

	/**
	 * Increments first, so after page 1 has loaded this requests page 2 and appends, since refresh
	 * is false.
	 */
	void loadNextPage() {
		pageNumber++;
		loadGroups(false, pageNumber);
	}
	
	public final void loadGroups(boolean refresh, int page) {
		final ProgressDialog dialog = new ProgressDialog(self, R.style.LodingDialog);
		dialog.show();
		dialog.setContentView(R.layout.nbb_progress_dialog);
		dialog.setOnKeyListener(new GroupListKeyListener(this, dialog));
		new Thread(new GroupListLoadRunnable(this, page, new GroupListLoadHandler(this, dialog, refresh))).start();
	}
	
	/**
	 * The intent carries no extras, so every row opens the same screen.
	 */
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent(self, GroupMainInterface.class);
		startActivity(intent);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        self = this;

        setContentView(R.layout.group_list);
     

		groupList = (RefreshListView)findViewById(R.id.group_list);

		groupList.setOnRefreshListener(new GroupListRefreshListener(this));

        groupList.setOnItemClickListener(this);

       
        LayoutInflater inflater = (LayoutInflater)self.getSystemService(LAYOUT_INFLATER_SERVICE);

        footerView = inflater.inflate(R.layout.listfooter, null, false);

        // Footer taps go to GroupListRetryListener, which receives this activity.
        footerView.setOnClickListener(new GroupListRetryListener(this));
        groupList.addFooterView(footerView);

        pageNumber =1;
        
        // true marks this first load as a refresh of page 1.
        loadGroups(true, pageNumber);

        findViewById(R.id.back_button).setOnClickListener(new GroupListCloseListener(this));
        
    }

}
