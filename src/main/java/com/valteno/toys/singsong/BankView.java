/*
 * Shows the buy-kmoney screen: it sets the title and binds the back button and four purchase
 * buttons, one listener each, with every listener built from this activity.
 */
package com.valteno.toys.singsong;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

public class BankView extends NbbBaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Holds this instance once onCreate assigns it, and is null before that.
	 */
	BankView activity = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, because Android rejects
		// window features requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		setContentView(R.layout.bank_layout);
		TextView title = (TextView) findViewById(R.id.title_bar);
		title.setText(getText(R.string.buy_kmoney));
		findViewById(R.id.back_button).setOnClickListener(
				new BankBackButtonListener(this));
		findViewById(R.id.buy_kmoney_from_taobao).setOnClickListener(
				new BuyFromTaobaoListener(this));
		findViewById(R.id.buy_kmoney_from_dianhuaka).setOnClickListener(
				new BuyFromDianhuakaListener(this));
		findViewById(R.id.buy_kmoney_from_zhifubao).setOnClickListener(
				new BuyFromZhifubaoListener(this));
		findViewById(R.id.buy_kmoney_from_caifutong).setOnClickListener(
				new BuyFromCaifutongListener(this));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
	}
}
