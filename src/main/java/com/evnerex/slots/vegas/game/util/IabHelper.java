/*
 * In-app billing over the PlayBilling store's set of owned SKUs. startSetup must come first: it
 * posts to the main looper and sets mSetupDone only when that runs. Until then,
 * queryInventoryAsync, launchPurchaseFlow and consumeAsync throw IllegalStateException. Inventory
 * and consume results also arrive later on the main thread. A purchase instead starts a store
 * activity for result, and the owning activity must pass that answer to handleActivityResult. Each
 * result is OK (0) on success, else ERROR (6).
 */
package com.evnerex.slots.vegas.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.PlayBilling;

import java.util.List;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

	public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
	public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }
	public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }
	public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }

	boolean mDebugLog, mSetupDone;
	/**
	 * These two fields hold the single pending purchase; launching another overwrites both.
	 */
	int mRequestCode;
	OnIabPurchaseFinishedListener mPurchaseListener;
	// the billing service answers on the main thread, as a bound service does
	Handler mHandler = new Handler(Looper.getMainLooper());

	// the stand-in signs nothing, so the owner's key checks nothing yet
	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				mSetupDone = true;
				logDebug("Billing service connected.");
				listener.onIabSetupFinished(result(true, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener) {
		checkSetupDone();
		mHandler.post(new Runnable() {
			public void run() {
				Inventory inv = new Inventory();
				// Each owned SKU becomes a Purchase holding only its SKU.
				for (String sku : PlayBilling.owned) inv.mPurchaseMap.put(sku, new Purchase(sku));
				logDebug("Owned: " + inv.mPurchaseMap.keySet());
				listener.onQueryInventoryFinished(result(true, "Inventory refresh successful."), inv);
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		checkSetupDone();
		logDebug("Buying " + sku);
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// The method returns false when the request code isn't the purchase's or no purchase was
		// ever launched, for example the leaderboard screen's code 0; the caller then handles that
		// result itself.
		if (requestCode != mRequestCode || mPurchaseListener == null) return false;
		String sku = data == null ? null : data.getStringExtra("sku");
		logDebug("Purchase result " + resultCode + " for " + sku);
		// Success needs RESULT_OK and the SKU now in the owned set. A cancelled screen or a
		// missing Intent (null SKU) gives a failure and a null Purchase.
		boolean bought = resultCode == Activity.RESULT_OK && PlayBilling.owned.contains(sku);
		mPurchaseListener.onIabPurchaseFinished(result(bought, bought ? "Success" : "Purchase not completed"), bought ? new Purchase(sku) : null);
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		checkSetupDone();
		mHandler.post(new Runnable() {
			public void run() {
				// Removing the SKU from the owned set means later inventory queries no longer list
				// it; an unowned SKU fails.
				boolean consumed = PlayBilling.consume(purchase.getSku());
				logDebug("Consumed " + purchase.getSku() + ": " + consumed);
				listener.onConsumeFinished(purchase, result(consumed, consumed ? "Consumed" : "Item not owned"));
			}
		});
	}

	static IabResult result(boolean success, String message) {
		return new IabResult(success ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_ERROR, message);
	}

	void checkSetupDone() {
		if (!mSetupDone) throw new IllegalStateException("IAB helper is not set up.");
	}

	void logDebug(String msg) {
		if (mDebugLog) Log.d("IabHelper", msg);
	}
}
