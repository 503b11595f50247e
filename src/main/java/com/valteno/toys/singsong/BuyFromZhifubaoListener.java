/*
 * Starts PayByAlipayView from the bank screen's activity field when clicked, with no extras in the
 * intent.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * Buy K-coins through Alipay: opens its instructions page.
 */
final class BuyFromZhifubaoListener implements View.OnClickListener {
	final BankView bank;

	BuyFromZhifubaoListener(BankView bank) {
		this.bank = bank;
	}

	public final void onClick(View v) {
		this.bank.startActivity(new Intent(this.bank.activity, PayByAlipayView.class));
	}
}
