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

/**
 * Paged list of groups; pageNumber is the last page asked for.
 */
public class GroupListView extends NbbBaseActivity implements AdapterView.OnItemClickListener {

	GroupListView self = null;

	RefreshListView groupList = null;

	View footerView = null;
	GroupInfoAdapter groupAdapter=null;
	
	int pageNumber = 1;
	
	ArrayList groups = null;

	private void resetPage() {
		pageNumber = 1;
	}

	/**
	 * The page is increased before loading, so repeated calls move forward even if a load fails.
	 */
	private void loadNextPage() {
		pageNumber++;
		loadGroups(false, pageNumber);
	}
	
	public final void loadGroups(boolean append, int page) {
		
		final boolean appendResults = append;
		final ProgressDialog dialog = new ProgressDialog(self, R.style.LodingDialog);
		dialog.show();
		dialog.setContentView(R.layout.nbb_progress_dialog);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				dialog.dismiss();
				return true;
			}
		});
		
		final Handler apiHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (dialog!=null) {
					dialog.dismiss();
				}

				// Runs for every reply so the pull-to-refresh indicator never stays stuck.
				groupList.onRefreshComplete();

				// Only redraws on refresh; groupAdapter is never assigned here, so this does
				// nothing until it is set.
				if (!appendResults && groupAdapter != null) {
					groupAdapter.notifyDataSetChanged();
				}
			}
		};
		final int requestedPage = page;
		Thread ts_check = new Thread(new Runnable() {

			public void run(){						
				apiHandler.obtainMessage(0, requestedPage, 0).sendToTarget();
			}});
		ts_check.start();

	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        self = this;

        setContentView(R.layout.group_list);
     

		groupList = (RefreshListView)findViewById(R.id.group_list);

		groupList.setRefreshCallback(new RefreshListView.RefreshCallback() {
			
			public void append() {
				loadNextPage();
			}

			// Refresh goes back to page 1 and replaces the list instead of adding to it.
			public void refresh() {
				resetPage();
				loadGroups(false, pageNumber);
			}
		});

        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {
				Intent intent = new Intent(self, GroupMainInterface.class);
        		startActivity(intent);
            }
        });

       
        LayoutInflater inflater = (LayoutInflater)self.getSystemService(LAYOUT_INFLATER_SERVICE);

        footerView = inflater.inflate(R.layout.listfooter, null, false);

        footerView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {        		
				loadNextPage();
			}});

        pageNumber =1;
        
        loadGroups(true, pageNumber);

        findViewById(R.id.back_button).setOnClickListener(new  View.OnClickListener() {
        	public void onClick(View v) {          
        		GroupListView.this.finish();
    
        	}});
        
    }

}
