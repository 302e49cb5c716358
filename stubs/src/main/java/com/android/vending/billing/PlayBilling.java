// Stand-in for Google Play's billing service, which can't be had here: it keeps the SKUs the player owns.
// Its purchase screen answers unpaid (the player backs out) unless a test's own call to pay() came first.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class PlayBilling {
	public static final Set<String> owned = new HashSet<String>();
	private static final Set<String> paid = new HashSet<String>();

	// only tests call this
	public static void pay(String sku) {
		paid.add(sku);
	}

	// the purchase screen's answer to a request that names its SKU
	public static int answer(Intent request) {
		String sku = request.getStringExtra("sku");
		if (!paid.remove(sku)) return Activity.RESULT_CANCELED;
		owned.add(sku);
		return Activity.RESULT_OK;
	}

	public static boolean consume(String sku) {
		return owned.remove(sku);
	}
}
