/*
 * Robolectric tests that build VegasSlotsActivity and check it through the menus, billing, Play
 * Games, ads and Chartboost classes it uses, reading their static fields for results. Each test
 * gets fresh app preferences, but static fields carry over between tests, so reset clears the
 * owned SKUs, the sign-in refusal and the activity's lastTime before each one. Work posted to the
 * main looper runs only when a test idles it.
 */
package com.evnerex.slots.vegas.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.android.vending.billing.PlayBilling;
import com.evnerex.slots.vegas.game.Layers.MainMenuLayer;
import com.evnerex.slots.vegas.game.common.Global;
import com.evnerex.slots.vegas.game.common.SharedPref;
import com.evnerex.slots.vegas.game.util.IabHelper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.social.ChartboostX.ChartboostXBridge;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VegasSlotsActivityTest {
	/**
	 * This product ID prefix must match CoinsView.SKU for the products the tests pay for.
	 */
	static final String SKU = "com.sakura.games.wild.triplee.seven.slots.machine.";

	@Before
	public void reset() {
		PlayBilling.owned.clear();
		GoogleApiClient.refuseSignIn = false;
		VegasSlotsActivity.lastTime = 0;
	}

	/**
	 * setup() takes a new activity through create, start and resume; tests call it again to repeat
	 * start-up against the same static state.
	 */
	VegasSlotsActivity start() {
		return Robolectric.buildActivity(VegasSlotsActivity.class).setup().get();
	}

	MainMenuLayer mainMenu() {
		// This relies on the running scene's first child being the main menu layer.
		return (MainMenuLayer) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/**
	 * activate calls the item's selector on its target, so item is the menu order: main menu 0 Buy
	 * Coins, 1 Leaderboards, 2 More Games; coin shop 0 to 5 packs, 6 Remove Ads, 7 Close.
	 */
	static void press(CCMenu menu, int item) {
		((CCMenuItemLabel) menu.getChildren().get(item)).activate();
	}

	// the store's purchase screen answers the game's request
	static void answerPurchase(Activity activity) {
		// Takes the purchase Intent. PlayBilling.answer gives RESULT_OK, and records the SKU as
		// owned, only if pay() came first for it.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(request, PlayBilling.answer(request), request);
		// Runs the main-looper work the result posted before the caller asserts.
		shadowOf(getMainLooper()).idle();
	}

	static boolean adsRemoved(Context context) {
		// The flag is read straight from default preferences, as SharedPref offers only ints.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isAdRemoved", false);
	}

	@Test
	public void startRunsTheMainMenuWithMusic() {
		start();
		// Nothing is stored yet, so the label shows the default 0.
		assertEquals("Coins: 0", mainMenu().coinsLabel.getString());
		assertEquals(R.raw.background_music, (int) SoundEngine.sharedEngine().playing);
		assertTrue(SoundEngine.sharedEngine().looping);
	}

	@Test
	public void mainMenuItemsOpenBuyScreenLeaderboardsAndMoreGames() {
		VegasSlotsActivity activity = start();
		press(mainMenu().menu, 0);
		assertTrue(mainMenu().getChildren().contains(activity.buyCoinLayer));
		press(mainMenu().menu, 1);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		press(mainMenu().menu, 2);
		// The bridge reports its page as showing only while it is installed in an activity.
		assertTrue(ChartboostXBridge.showingMoreApps);
	}

	@Test
	public void buyingCreditsCoinsAndRemovesAds() {
		VegasSlotsActivity activity = start();
		press(mainMenu().menu, 0);
		CCMenu buyMenu = activity.buyCoinLayer.menu;
		// Paying first makes the store answer OK. Item 1 has tag 2, so the request names
		// coinpack2, the 3200 pack.
		PlayBilling.pay(SKU + "coinpack2");
		press(buyMenu, 1);
		answerPurchase(activity);
		assertEquals(3200, SharedPref.getIntValue("coins", 0));
		assertEquals("3200 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());
		PlayBilling.pay(SKU + "removeads");
		// Item 6, Remove Ads, has tag 0 and asks for the removeads product.
		press(buyMenu, 6);
		answerPurchase(activity);
		assertTrue(adsRemoved(activity));
		// Close removes the shop, clears buyCoinLayer and refreshes the label.
		press(buyMenu, 7);
		assertNull(activity.buyCoinLayer);
		assertEquals("Coins: 3200", mainMenu().coinsLabel.getString());
	}

	@Test
	public void purchaseFailures() {
		VegasSlotsActivity activity = start();
		// the leaderboard screen's result (request code 0) comes back with no purchase pending
		assertFalse(activity.mHelper.handleActivityResult(0, Activity.RESULT_CANCELED, null));
		// No pay() came first for this SKU, so the store answers RESULT_CANCELED and nothing is
		// credited.
		activity.actuallyBuyProduct(SKU + "coinpack1");
		answerPurchase(activity);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
		assertEquals(0, SharedPref.getIntValue("coins", 0));

		// An activity that has only been created turns the purchase away with a retry toast.
		activity = Robolectric.buildActivity(VegasSlotsActivity.class).create().get();
		activity.actuallyBuyProduct(SKU + "coinpack1");
		assertEquals("Please retry in a few seconds.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startRestoresWhatThePlayerOwns() {
		PlayBilling.owned.add(SKU + "coinpack1");
		VegasSlotsActivity activity = start();
		// After the second start the count is still 1000, so an owned pack is credited once, not
		// on every start.
		start();
		assertEquals(1000, SharedPref.getIntValue("coins", 0));
		assertFalse(adsRemoved(activity));
		PlayBilling.owned.add(SKU + "removeads");
		// Owning removeads sets the flag on a later start. Preferences are app-wide, so the first
		// activity's context sees it.
		start();
		assertTrue(adsRemoved(activity));
	}

	@Test
	public void updateCreditsThePackOfTheSku() {
		VegasSlotsActivity activity = start();
		// update credits the pack named by the SKU's number and sets its purchased flag; 6 is the
		// 200000 pack. An unknown SKU credits nothing.
		VegasSlotsActivity.update(activity, SKU + "coinpack6");
		VegasSlotsActivity.update(activity, "unknown");
		assertEquals(200000, SharedPref.getIntValue("coins", 0));
		assertTrue(Global.isPurchasedCOIN_200000);
	}

	@Test
	public void playGamesLeaderboardsScoresAndAchievements() {
		VegasSlotsActivity activity = start();
		// Start-up signs in and logs the outcome under the hackyhack tag.
		assertEquals("onSignInSucceeded", ShadowLog.getLogsForTag("hackyhack").get(0).msg);
		activity.showLeaderBoards();
		// the leaderboard is started last, so it shows on top of the achievements
		Intent leaderboard = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(activity.getString(R.string.leaderboard_win_payout_score), leaderboard.getStringExtra("leaderboard"));
		// The other screen showLeaderBoards started carries request code 5001.
		assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		activity.submitScoreOnLeaderBoards(1500);
		// Only the best score is kept: 1500 then 900 leaves 1500.
		activity.submitScoreOnLeaderBoards(900);
		assertEquals(1500L, (long) Games.Leaderboards.best.get(activity.getString(R.string.leaderboard_win_payout_score)));
		activity.achievementUnlocked("ach_1");
		assertTrue(Games.Achievements.unlocked.contains("ach_1"));
	}

	@Test
	public void refusedSignInShowsNoScreens() {
		GoogleApiClient.refuseSignIn = true;
		VegasSlotsActivity activity = start();
		assertEquals(activity.getString(R.string.gamehelper_sign_in_failed), ShadowLog.getLogsForTag("hackyhack").get(0).msg);
		activity.showLeaderBoards();
		// While signed out, showLeaderBoards starts no screen but adds a second log entry.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(2, ShadowLog.getLogsForTag("hackyhack").size());
		activity.achievementUnlocked("ach_2");
		assertFalse(Games.Achievements.unlocked.contains("ach_2"));
	}

	@Test
	public void interstitialIsShownAndReloaded() {
		VegasSlotsActivity activity = start();
		assertTrue(activity.mInterstitialAd.isLoaded());
		activity.showAdmobInterstitial();
		assertEquals(1, activity.mInterstitialAd.shown);
		// Closing the shown ad loads the next one, so an ad is ready again.
		assertTrue(activity.mInterstitialAd.isLoaded());
	}

	static void clickQuitDialog(int button) {
		// Clicks a button of the newest alert dialog and runs what the click posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void backKeyShowsAdAtMostEveryTwoMinutesThenQuitDialog() {
		VegasSlotsActivity activity = start();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
		clickQuitDialog(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
		activity.onBackPressed();
		// Two back presses in quick succession have shown one ad, not two.
		assertEquals(1, activity.mInterstitialAd.shown);
		clickQuitDialog(DialogInterface.BUTTON_NEGATIVE);
		// The negative button opens the game's store page through a market URI.
		assertEquals("market://details?id=com.evnerex.slots.vegas.game", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.onBackPressed();
		clickQuitDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void musicEngineAndBridgeFollowTheActivity() {
		ActivityController<VegasSlotsActivity> controller = Robolectric.buildActivity(VegasSlotsActivity.class).setup();
		controller.pause();
		// Pausing the activity pauses the music, the director and the bridge.
		assertTrue(SoundEngine.sharedEngine().paused);
		assertTrue(CCDirector.sharedDirector().getIsPaused());
		assertEquals("paused", ChartboostXBridge.state);
		controller.resume();
		assertFalse(SoundEngine.sharedEngine().paused);
		assertFalse(CCDirector.sharedDirector().getIsPaused());
		controller.pause().stop();
		assertEquals("stopped", ChartboostXBridge.state);
		controller.destroy();
		assertNull(SoundEngine.sharedEngine().playing);
		assertEquals("destroyed", ChartboostXBridge.state);
	}

	@Test
	public void bonusReminderEveryEightHours() throws Exception {
		VegasSlotsActivity activity = start();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(8 * 60 * 60 * 1000L, alarm.getIntervalMs());
		// The trigger time is compared within a minute, to allow for the time passed since
		// start-up.
		assertEquals(System.currentTimeMillis() + 8 * 60 * 60 * 1000L, alarm.getTriggerAtMs(), 60000);
		// Fires the alarm's broadcast by hand; idling lets Receiver post the notification.
		alarm.operation.send();
		shadowOf(getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("VEGAS SLOTS GAME", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Play Vegas Slots! Collect your bonus NOW!", notification.extras.getString(Notification.EXTRA_TEXT));
		start();
		// Another start clears the posted reminder, and scheduling again with the same
		// PendingIntent keeps a single alarm.
		assertEquals(0, shadowOf(notifications).size());
		assertEquals(1, alarms.getScheduledAlarms().size());
	}
}
