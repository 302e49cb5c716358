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
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
	public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }
	public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }
	public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }

	boolean mDebugLog = false;
	boolean mSetupDone = false;
	int mRequestCode;
	OnIabPurchaseFinishedListener mPurchaseListener;
	// the billing service answers on the main thread, as a bound service does
	Handler mHandler = new Handler(Looper.getMainLooper());

	// the key is the owner's to fill in; the stand-in signs nothing, so nothing is verified with it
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
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener) {
		checkSetupDone("queryInventory");
		mHandler.post(new Runnable() {
			public void run() {
				Inventory inv = new Inventory();
				for (String sku : PlayBilling.owned) inv.mPurchaseMap.put(sku, new Purchase(sku));
				logDebug("Owned items: " + inv.mPurchaseMap.keySet());
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		checkSetupDone("launchPurchaseFlow");
		logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode) return false;
		String sku = data == null ? null : data.getStringExtra("sku");
		logDebug("Purchase result " + resultCode + " for " + sku);
		if (resultCode == Activity.RESULT_OK && PlayBilling.owned.contains(sku)) {
			mPurchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
		} else {
			mPurchaseListener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "Purchase not completed"), null);
		}
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		checkSetupDone("consume");
		mHandler.post(new Runnable() {
			public void run() {
				boolean consumed = PlayBilling.consume(purchase.getSku());
				logDebug("Consumed " + purchase.getSku() + ": " + consumed);
				listener.onConsumeFinished(purchase, consumed ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
						: new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
			}
		});
	}

	void checkSetupDone(String operation) {
		if (!mSetupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
	}

	void logDebug(String msg) {
		if (mDebugLog) Log.d("IabHelper", msg);
	}
}
