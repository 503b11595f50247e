/*
 * Shows one owned item and how it can be used. onCreate copies the intent extras into fields, and
 * useTool chooses a dialog from the stored count and the type number. sendToolRequest shows a
 * loading dialog on the given Context, then starts ToolUsingRequestRunnable on a new thread with
 * the id, that Context and a ToolUsingResultHandler holding the dialog. The type is parsed once in
 * onCreate, while the count stays a string until useTool parses it.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.toys.crop.ImageLoader;
import com.valteno.toys.singsongloo.R;

public class ToolUsingView extends NbbBaseActivity implements AdapterView.OnItemClickListener{
	ToolUsingView activity = null;
	/**
	 * Kept as the raw "NUM" string; it is shown as is and only parsed in useTool.
	 */
	String num = null;
	String itemId = null;
	String desc = null;
	/**
	 * Starts at -1 and is replaced in onCreate by the parsed "TYPE" extra.
	 */
	int type = -1;
	String imageUrl=null;

	/**
	 * Shows how the tool is used, depending on its type, or that none is left.
	 */
	void useTool() {
		int count = 0;
		try {
			// Example: "2" gives 2; null, "" or "x" throw, so count stays 0 and the no-items
			// dialog shows.
			count = Integer.parseInt(num);
		} catch (Exception e) {
			// a missing or non-numeric count is treated as none
		}
		// The count is checked before the type, so an item with none left always gets this
		// warning, whatever its type.
		if (count <= 0) {
			new AlertDialog.Builder(this).setTitle(getText(R.string.dialog_title_for_using_tool_fail))
					.setMessage(getText(R.string.using_tool_failed_as_num_less_than_1))
					.setPositiveButton(getText(R.string.dialog_i_know), new ToolUsingFailDismissListener(this)).show();
		} else if (type == 1) {
			new AlertDialog.Builder(this).setTitle(getText(R.string.suggestion))
					.setMessage(getText(R.string.tool_type_use_by_click))
					.setPositiveButton(getText(R.string.confirm), new ToolUsingConfirmListener(this))
					.setNegativeButton(getText(R.string.cancel), new ToolUsingDialogDismissListener(this)).show();
		} else if (type == 2) {
			new AlertDialog.Builder(this).setTitle(getText(R.string.suggestion))
					.setMessage(getText(R.string.tool_type_use_on_song_item))
					.setPositiveButton(getText(R.string.dialog_i_know), new ToolUsingAlertDismissListener(this)).show();
		} else if (type == 3) {
			new AlertDialog.Builder(this).setTitle(getText(R.string.suggestion))
					.setMessage(getText(R.string.tool_type_use_on_song_item))
					.setPositiveButton(getText(R.string.dialog_i_know), new ToolUsingRetryDismissListener(this)).show();
		} else if (type == 4) {
			new AlertDialog.Builder(this).setTitle(getText(R.string.suggestion))
					.setMessage(getText(R.string.tool_type_use_on_world_changing))
					.setPositiveButton(getText(R.string.dialog_i_know), new ToolUsingExitDismissListener(this)).show();
		}
	}

	/**
	 * Sends the tool request for the given id in the background.
	 */
	public final void sendToolRequest(String id, Context c){
		
		// The dialog is built on the Context passed in rather than on this activity, and the
		// cancel key listener still gets this activity.
		ProgressDialog progressDialog = new ProgressDialog(c, R.style.LodingDialog);
        progressDialog.show();
        progressDialog.setContentView(R.layout.nbb_progress_dialog);
        progressDialog.setOnKeyListener(new ToolUsingCancelOnKeyListener(this,progressDialog));
		
		ToolUsingResultHandler loadDataResultHandler = new ToolUsingResultHandler(this, progressDialog);
		// The request thread gets the id and Context as passed, with the handler that owns the
		// dialog.
		Thread mythread = new Thread(new ToolUsingRequestRunnable(this, c, id, loadDataResultHandler));
		mythread.start();
	}

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        num = getIntent().getExtras().getString("NUM");
        itemId = getIntent().getExtras().getString("ID");
        desc = getIntent().getExtras().getString("DESC");
        // Unlike the count, this parse has no guard: a missing or non-numeric "TYPE" extra makes
        // onCreate throw.
        type = Integer.parseInt(getIntent().getExtras().getString("TYPE"));
        imageUrl = getIntent().getExtras().getString("IMAGE_URL");
        setContentView(R.layout.tool_using_view);
        ((TextView)findViewById(R.id.title_bar)).setText(getText(R.string.title_use_item));
        ((TextView)findViewById(R.id.description)).setText(desc);
        ImageView iv = (ImageView)findViewById(R.id.dashboard_icon_img);
        ImageLoader.loadImage(imageUrl, iv, true, 2);
        
        
        
        this.findViewById(R.id.back_button).setOnClickListener(new ToolUsingCloseListener(this));
        this.findViewById(R.id.button_to_use_as_gift).setOnClickListener(new ToolUsingFollowerOpenListener(this));
        this.findViewById(R.id.button_to_use_it_myself).setOnClickListener(new ToolUsingSelfUseClickListener(this));
        ((TextView)findViewById(R.id.tools_i_have_num)).setText(num);
    }

}
