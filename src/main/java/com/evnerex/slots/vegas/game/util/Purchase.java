/*
 * A purchase record that holds only its SKU.
 */
package com.evnerex.slots.vegas.game.util;

public class Purchase {
	String mSku;

	public Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() { return mSku; }
	public String toString() { return "Purchase: " + mSku; }
}
