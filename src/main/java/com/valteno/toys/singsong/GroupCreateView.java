/*
 * Form for creating a group. The submit button's GroupCreateSubmitListener calls submitGroup,
 * which checks the name and description fields, then shows a progress dialog and runs
 * GroupCreateRunnable on a background thread with a GroupCreateResultHandler that receives the
 * dialog.
 */
package com.valteno.toys.singsong;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

public class GroupCreateView extends NbbBaseActivity implements AdapterView.OnItemClickListener {

	GroupCreateView self = null;

	// Both name and description are required, with all spaces removed
	void submitGroup() {
		EditText nameText = (EditText)findViewById(R.id.group_fill_name);
		EditText descText = (EditText)findViewById(R.id.group_fill_desc);
		// Trimming and then removing every space character means " my group " becomes "mygroup",
		// and a field of only spaces becomes empty; tabs inside the text are kept.
		String name = nameText.getText().toString().trim().replace(" ", "");
		String desc = descText.getText().toString().trim().replace(" ", "");
		// If either field ends up empty, only a toast is shown and no request is sent.
		if (!"".equals(name) && !"".equals(desc)) {
			final ProgressDialog dialog = new ProgressDialog(self, R.style.LodingDialog);
			dialog.show();
			dialog.setContentView(R.layout.nbb_progress_dialog);
			new Thread(new GroupCreateRunnable(this, name, desc, new GroupCreateResultHandler(this, dialog))).start();
		} else {
			Toast.makeText(self, R.string.name_desc_not_be_null, Toast.LENGTH_SHORT).show();
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        self = this;

        setContentView(R.layout.group_creating);
     

        ((TextView)findViewById(R.id.title_bar)).setText(GroupCreateView.this.getText(R.string.group_creating_text_label));
        
        findViewById(R.id.back_button).setOnClickListener(new GroupCreateCloseListener(this));
        
        findViewById(R.id.function_button).setOnClickListener(new GroupCreateSubmitListener(this));
        
    }

	/**
	 * Row clicks are ignored on this screen.
	 */
	public void onItemClick(AdapterView parent, View v, int position, long id) {
	}

}
