package com.valteno.toys.singsong;

/**
 * One item of the all-items store grid: the same item as the store's.
 */
final class StoreMoreItem extends StoreItem {
	/**
	 * Adds no fields or behaviour; every value goes to StoreItem.
	 */
	StoreMoreItem(String itemName, String price, String imageUrl, String desc, String itemId, int type) {
		super(itemName, price, imageUrl, desc, itemId, type);
	}
}
