/*
 * A click closes DonateInfoActivity by finishing it.
 */
package com.valteno.toys.singsong;

import android.view.View;

// 关闭窗口
final class DonateInfoCloseListener implements View.OnClickListener {

	final DonateInfoActivity activity;
	
	DonateInfoCloseListener(DonateInfoActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		this.activity.finish();
	}

}
