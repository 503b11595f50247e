/*
 * Finishes the bank screen when its back button is clicked.
 */
package com.valteno.toys.singsong;

import android.view.View;

/**
 * Closes the bank menu.
 */
final class BankBackButtonListener implements View.OnClickListener {
	final BankView bank;

	BankBackButtonListener(BankView bank) {
		this.bank = bank;
	}

	public final void onClick(View v) {
		this.bank.finish();
	}
}
