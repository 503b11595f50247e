package com.valteno.toys.singsong;

/**
 * One item of the store grid, as the server lists it.
 */
class StoreItem {
	/**
	 * All values are kept as the server's text, price included; type is the only number.
	 */
	final String itemName, price, imageUrl, desc, itemId;
	final int type;

	StoreItem(String itemName, String price, String imageUrl, String desc, String itemId, int type) {
		this.itemName = itemName;
		this.price = price;
		this.imageUrl = imageUrl;
		this.desc = desc;
		this.itemId = itemId;
		this.type = type;
	}
}
