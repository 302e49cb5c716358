// Stand-in for the Chartboost bridge, which can't be had here: keeps the activity it is installed in,
// its lifecycle state and whether its more-apps page is showing.
package com.social.ChartboostX;

import android.app.Activity;

public class ChartboostXBridge {
	public static Activity activity;
	public static String state;
	public static boolean showingMoreApps;

	public static void install(Activity activity) {
		ChartboostXBridge.activity = activity;
		state = "installed";
		showingMoreApps = false;
	}

	public static void onStart() { state = "started"; }
	public static void onResume() { state = "resumed"; }
	public static void onPause() { state = "paused"; }
	public static void onStop() { state = "stopped"; }

	public static void onDestroy() {
		state = "destroyed";
		activity = null;
		showingMoreApps = false;
	}

	public static void showMoreApps() {
		showingMoreApps = activity != null;
	}
}
