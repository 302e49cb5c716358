/*
 * Stores int values in the app's default preferences. initialize must run after Global.check has
 * set the Context and before any get or put.
 */
package com.evnerex.slots.vegas.game.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPref {
	private static SharedPreferences preferences;

	public static void initialize() {
		preferences = PreferenceManager.getDefaultSharedPreferences(Global.context);
	}

	public static int getIntValue(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public static void putValue(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}
}
