/*
 * Static shared state: the Context that SharedPref and SoundManager read, set through check, plus
 * one purchased flag per coin pack.
 */
package com.evnerex.slots.vegas.game.common;

import android.content.Context;

public class Global {
	public static Context context;
	public static boolean isPurchasedCOIN_1000, isPurchasedCOIN_3200, isPurchasedCOIN_8000,
			isPurchasedCOIN_20000, isPurchasedCOIN_80000, isPurchasedCOIN_200000;

	public static void check(Context context) {
		Global.context = context;
	}
}
