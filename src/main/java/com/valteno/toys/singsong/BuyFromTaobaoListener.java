package com.valteno.toys.singsong;

import android.view.View;

/**
 * Buy K-coins through Taobao. The code holds no Taobao page, shop address or SDK to go to, so the button does nothing.
 */
final class BuyFromTaobaoListener implements View.OnClickListener {
	final BankView bank;

	BuyFromTaobaoListener(BankView bank) {
		this.bank = bank;
	}

	/**
	 * The click has no effect, and the bank field is never read.
	 */
	public final void onClick(View v) {
	}
}
