/*
 * Shows the user's tool items and lets the user apply one. onCreate reads jokeId, userId, nickName
 * and itemType from the intent, then clears the shared toolList. It then loads the tools with a
 * ToolBoxLoadTask on a new thread, reporting to a ToolBoxLoadHandler behind a modal dialog, and
 * wires the bank, store and consume-list buttons. A row click depends on jokeId. When it is
 * positive, a confirmation dialog hands the item id to ToolBoxConfirmListener. Otherwise
 * ToolUsingView opens with the item's details. useItem runs a UseToolTask on a thread and reports
 * to a PayResultHandler.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

import java.util.ArrayList;
import java.util.List;

public class MyToolBoxView extends
		NbbBaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Static, so one list is shared by every instance. onItemClick indexes it by row position, so
	 * its order must match the rows shown.
	 */
	static List<ToolItem> toolList = new ArrayList<ToolItem>();

	MyToolBoxView activity = null;

	/**
	 * Positive only when the intent names a target song; it is -1 when the extra is missing.
	 */
	int jokeId = -1;

	int userId = -1;

	String nickName = null;

	int itemType = 0;

	/**
	 * The progress dialog and the caller's dialogInfo both go to PayResultHandler, so the handler
	 * can close both once the tool request ends.
	 */
	public final void useItem(String itemID, Context context,
			DialogInterface dialogInfo) {

		ProgressDialog pd = new ProgressDialog(context,R.style.LodingDialog);
		pd.show();
		pd.setContentView(R.layout.nbb_progress_dialog);
		pd.setOnKeyListener(new ProgressDialogCancelKeyListener(this, pd));

		PayResultHandler prHandler = new PayResultHandler(MyToolBoxView.this,
				pd, dialogInfo);
		new Thread(new UseToolTask(this, context,
				itemID, prHandler)).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		setContentView(R.layout.my_tool_box_view);
		Intent it = getIntent();
		this.jokeId = it.getIntExtra("jokeId", -1);
		this.userId = it.getIntExtra("userId", -1);

		this.nickName = it.getStringExtra("nickName");
		this.itemType = it.getIntExtra("itemType", 0);
		// The title depends on the mode: one title when a target song is given, another when the
		// box is only being browsed.
		if (jokeId > 0) {
			TextView title = (TextView) this.findViewById(R.id.title_bar);
			title.setText(this.getText(R.string.my_tools_title2));
		} else {
			TextView title = (TextView) this.findViewById(R.id.title_bar);

			title.setText(this.getText(R.string.my_tools_title));
		}

		// Because toolList is static, it is cleared before each load so items from an earlier
		// screen do not linger.
		this.toolList.clear();

		ProgressDialog pd = new ProgressDialog(activity,R.style.LodingDialog);
		pd.show();
		pd.setContentView(R.layout.nbb_progress_dialog);
		pd.setOnKeyListener(new ProgressDialogCancelKeyListener(this, pd));
		ToolBoxLoadHandler loadHandler = new ToolBoxLoadHandler(this, pd);
		new Thread(new ToolBoxLoadTask(this, loadHandler)).start();

		findViewById(R.id.back_button).setOnClickListener(new ToolBoxBackListener(this));
		findViewById(R.id.button_for_buy_k_rmb)
				.setOnClickListener(new ToolBoxBankListener(this));
		findViewById(R.id.button_for_enter_into_store)
		.setOnClickListener(new ToolBoxStoreListener(this));
		findViewById(R.id.goto_bank)
				.setOnClickListener(new ToolBoxBankShortcutListener(this));
		findViewById(R.id.spec_func)
				.setOnClickListener(new ToolBoxConsumeListListener(this));

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Only with a target song does a click ask to apply the tool; otherwise it opens the usage
		// page.
		if (jokeId > 0) {
			String itemID = toolList.get(position).id;

			AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(
					MyToolBoxView.this.getText(R.string.suggestion)).setMessage(
					MyToolBoxView.this.getText(R.string.are_you_sure_using_tool))
					.setPositiveButton(
							MyToolBoxView.this.getText(R.string.confirm),
							new ToolBoxConfirmListener(this, itemID))
					.setNegativeButton(
							MyToolBoxView.this.getText(R.string.cancel),
							new DialogDismissListener(this)).show();
		} else {

			// 使用提示页面
			Intent it = new Intent(activity, ToolUsingView.class);
			it.putExtra("DESC", toolList.get(position).description);
			it.putExtra("ID", toolList.get(position).id);
			// Type and count are sent as strings via + "". A null imageUrl becomes the text
			// "null".
			it.putExtra("TYPE", toolList.get(position).type + "");
			it.putExtra("NUM", toolList.get(position).count + "");
			it.putExtra("IMAGE_URL", toolList.get(position).imageUrl + "");

			this.startActivity(it);
		}
	}
}
