// Stand-in for Google's ads SDK, which can't be had here: a request for an ad.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public Builder addTestDevice(String deviceId) { return this; }
		public AdRequest build() { return new AdRequest(); }
	}
}
