// Stand-in for Google's sign-in client, which can't be had here: connecting signs the player in,
// unless a test's own call has set refuseSignIn.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	public static boolean refuseSignIn = false;
	private boolean connected;

	public void connect() {
		connected = !refuseSignIn;
	}

	public boolean isConnected() {
		return connected;
	}
}
