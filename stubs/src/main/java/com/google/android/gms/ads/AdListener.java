// Stand-in for Google's ads SDK, which can't be had here: hears that an ad was closed.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {}
}
