/*
 * Shows the full store list. onCreate shows a loading dialog and starts StoreMoreDataRunnable on a
 * new thread. That thread gets a StoreMoreResultHandler holding the same dialog, and the dialog's
 * key listener also holds it, so those helpers decide when it closes. A tapped row is read from
 * the static items list by its position and passed to ToolBuyingView.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.List;

public class StoreMoreView extends NbbBaseActivity implements AdapterView.OnItemClickListener{
	StoreMoreView activity = null;
	/**
	 * Static, so every instance of this screen shares one list; onCreate clears it before the
	 * loader thread starts, which drops rows left from an earlier opening.
	 */
	static List<StoreMoreItem> items = new ArrayList<StoreMoreItem>();

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature requested after the content is
        // set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        setContentView(R.layout.store_more_view);
        TextView title = (TextView) this.findViewById(R.id.title_bar);
        title.setText(getText(R.string.store_view_title_all));
        items.clear();
        // The dialog is shared with the key listener and the result handler created next, so the
        // background load and a key press act on the same dialog.
        ProgressDialog progressDialog = new ProgressDialog(activity, R.style.LodingDialog);
        progressDialog.show();
        progressDialog.setContentView(R.layout.nbb_progress_dialog);
        progressDialog.setOnKeyListener(new StoreMoreKeyListener(this,progressDialog));
		StoreMoreResultHandler loadDataResultHandler = new StoreMoreResultHandler(this, progressDialog);
		Thread mythread = new Thread(new StoreMoreDataRunnable(this, loadDataResultHandler));
		mythread.start();
        this.findViewById(R.id.back_button).setOnClickListener(new StoreMoreCloseListener(this));
        this.findViewById(R.id.button_for_buy_k_rmb).setOnClickListener(new StoreMoreBankListener(this));
    }

	
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent(activity, ToolBuyingView.class);
		// Each value is read at the same position, so position must be a valid index into items;
		// ToolBuyingView.onCreate reads these four keys back with getString.
		intent.putExtra("PRICE", items.get(position).price);
		intent.putExtra("DESC", items.get(position).desc);
		intent.putExtra("ID", items.get(position).itemId);
		intent.putExtra("IMAGE_URL", items.get(position).imageUrl);
		startActivity(intent);
	}
}
