package com.valteno.toys.singsong;

import android.content.Intent;
import android.view.View;

/**
 * Buy K-coins with a prepaid phone card: opens the card photo page.
 */
final class BuyFromDianhuakaListener implements View.OnClickListener {
	final BankView bank;

	BuyFromDianhuakaListener(BankView bank) {
		this.bank = bank;
	}

	public final void onClick(View v) {
		// Started through the bank, with its activity field used as the intent context.
		this.bank.startActivity(new Intent(this.bank.activity, RechargeableCardView.class));
	}
}
