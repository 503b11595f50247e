package com.valteno.toys.singsong;

/**
 * One item of the all-items store grid, as the server lists it.
 */
final class StoreMoreItem {
	final String itemName, price, imageUrl, desc, itemId;
	final int type;

	StoreMoreItem(String itemName, String price, String imageUrl, String desc, String itemId, int type) {
		this.itemName = itemName;
		this.price = price;
		this.imageUrl = imageUrl;
		this.desc = desc;
		this.itemId = itemId;
		this.type = type;
	}
}
