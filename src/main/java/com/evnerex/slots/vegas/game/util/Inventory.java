/*
 * Holds owned purchases keyed by SKU; IabHelper's inventory query fills the package-visible map.
 */
package com.evnerex.slots.vegas.game.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) { return mPurchaseMap.containsKey(sku); }
	public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }
}
