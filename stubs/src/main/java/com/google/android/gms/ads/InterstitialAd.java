// Stand-in for Google's ads SDK, which can't be had here, and no network: loading gives an ad at once;
// showing it counts the show, then the ad is closed and the listener hears it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;
	public int shown;

	public InterstitialAd(Context context) {}
	public void setAdUnitId(String adUnitId) {}
	public void setAdListener(AdListener listener) { this.listener = listener; }
	public void loadAd(AdRequest request) { loaded = true; }
	public boolean isLoaded() { return loaded; }

	public void show() {
		if (!loaded) return;
		loaded = false;
		shown++;
		if (listener != null) listener.onAdClosed();
	}
}
