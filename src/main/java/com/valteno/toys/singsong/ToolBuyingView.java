/*
 * Shows one store item and buys a quantity of it. onCreate reads the price, id, description and
 * image address that the store screens send. buyTool parses the typed quantity and either warns
 * about it or shows a loading dialog and starts ToolBuyingRequestRunnable. That request runs on a
 * new thread with the quantity and a ToolBuyingResultHandler holding the dialog.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.toys.crop.ImageLoader;
import com.valteno.toys.singsongloo.R;

public class ToolBuyingView extends NbbBaseActivity implements AdapterView.OnItemClickListener{
	ToolBuyingView activity = null;
	/**
	 * Filled from the "PRICE" extra and shown as is; it is not used in buyTool's own checks.
	 */
	String price = null;
	String itemId = null;
	String imageUrl = "";

	/**
	 * Buys the entered number of items, or tells the user the number is not valid.
	 */
	void buyTool() {
		String numText = ((TextView)findViewById(R.id.num_of_tool_for_buying)).getText().toString();
		int num = 0;
		try {
			// Example: "3" gives 3 and starts a request for 3; "abc", an empty field or a value
			// beyond int range throws, so num stays 0.
			num = Integer.parseInt(numText);
		} catch (Exception e) {
			// a non-numeric entry counts as zero
		}
		// Zero and negatives both count as not valid: "-2" parses to -2 and shows the same warning
		// as "abc".
		if (num <= 0) {
			new AlertDialog.Builder(this).setTitle(getText(R.string.dialog_title_for_buying_tool_fail))
					.setMessage(getText(R.string.buy_failed_as_num_less_than_1))
					.setPositiveButton(getText(R.string.dialog_i_know), new ToolBuyingDismissListener(this)).show();
		} else {
			ProgressDialog progressDialog = new ProgressDialog(activity, R.style.LodingDialog);
			progressDialog.show();
			progressDialog.setContentView(R.layout.nbb_progress_dialog);
			progressDialog.setOnKeyListener(new ToolBuyingCancelOnKeyListener(this, progressDialog));
			ToolBuyingResultHandler resultHandler = new ToolBuyingResultHandler(this, progressDialog);
			// The thread receives this activity, the handler and the parsed count, so any result
			// comes back through the handler that owns the dialog.
			new Thread(new ToolBuyingRequestRunnable(this, resultHandler, num)).start();
		}
	}

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        // getExtras() is null when the activity is started with no extras, which makes these lines
        // throw, so callers must send the extras.
        price = getIntent().getExtras().getString("PRICE");
        itemId = getIntent().getExtras().getString("ID");
        imageUrl = getIntent().getExtras().getString("IMAGE_URL");
        setContentView(R.layout.tool_buying_view);
        ((TextView)findViewById(R.id.title_bar)).setText(getText(R.string.title_buy_item));
        ((TextView)findViewById(R.id.description)).setText(getIntent().getExtras().getString("DESC"));
        ((TextView)findViewById(R.id.price)).setText(price);
        ImageView iv = (ImageView)findViewById(R.id.dashboard_icon_img);
        // Starts loading the picture at the passed address into the icon view.
        ImageLoader.loadImage(imageUrl, iv, true, 2);
        
        
        this.findViewById(R.id.back_button).setOnClickListener(new ToolBuyingCloseListener(this));
        this.findViewById(R.id.button_to_buy_tool).setOnClickListener(new ToolBuyingBuyClickListener(this));
    }

}
