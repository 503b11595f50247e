/*
 * Shows the pay_by_alipay_layout purchase screen under the buy_kmoney title, with the back button
 * wired to PayByAlipayCloseListener. The layout is set before the title and button lookups, since
 * findViewById needs the content view. The OnItemClickListener contract is met by
 * NbbBaseActivity's empty onItemClick.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valteno.toys.crop.ImageLoader;
import com.valteno.toys.singsongloo.R;

public class PayByAlipayView extends
		NbbBaseActivity implements AdapterView.OnItemClickListener {

	PayByAlipayView activity = null;

	Intent it = null;

	private String paymentInfo = null;

	ImageLoader paymentHelper = null;

	String orderId = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		setContentView(R.layout.pay_by_alipay_layout);

		TextView titlebar = (TextView) this.findViewById(R.id.title_bar);
		titlebar.setText(this.getText(R.string.buy_kmoney));

		findViewById(R.id.back_button).setOnClickListener(
				new PayByAlipayCloseListener(this));
	}

}
