/*
 * Starts PayByTencentPayView from the bank screen's activity field when clicked, with no extras in
 * the intent.
 */
package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * Buy K-coins through Tenpay: opens its instructions page.
 */
final class BuyFromCaifutongListener implements View.OnClickListener {
	final BankView bank;

	BuyFromCaifutongListener(BankView bank) {
		this.bank = bank;
	}

	public final void onClick(View v) {
		this.bank.startActivity(new Intent(this.bank.activity, PayByTencentPayView.class));
	}
}
