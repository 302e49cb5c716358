/*
 * Boots a cocos2d game inside an Android activity and ties in in-app billing, AdMob interstitials,
 * Google Play Games sign-in, leaderboards and achievements, plus Chartboost lifecycle calls. A
 * purchase runs actuallyBuyProduct, then launchPurchaseFlow, then onActivityResult handing the
 * result to mHelper, then mPurchaseFinishedListener, then consumeAsync, then
 * mConsumeFinishedListener, and finally update(), which adds coins to the stored "coins" total or
 * sets the "isAdRemoved" preference. At startup an inventory query finds items already owned and
 * sends them down the same consume-and-credit path. The static mActivity and lastTime are shared
 * across instances, and the Games methods reach the game helper through mActivity rather than
 * this.
 */
package com.evnerex.slots.vegas.game;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import com.evnerex.slots.vegas.game.Layers.CoinsView;
import com.evnerex.slots.vegas.game.Layers.MainMenuLayer;
import com.evnerex.slots.vegas.game.common.Global;
import com.evnerex.slots.vegas.game.common.Macros;
import com.evnerex.slots.vegas.game.common.SharedPref;
import com.evnerex.slots.vegas.game.common.SoundManager;
import com.evnerex.slots.vegas.game.playservices.BaseGameActivity;
import com.evnerex.slots.vegas.game.util.IabHelper;
import com.evnerex.slots.vegas.game.util.IabResult;
import com.evnerex.slots.vegas.game.util.Inventory;
import com.evnerex.slots.vegas.game.util.Purchase;
import com.evnerex.slots.vegas.game.utils.NotificationsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.social.ChartboostX.ChartboostXBridge;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class VegasSlotsActivity extends BaseGameActivity  {
	
	//
	// IN APP PURCHASES
	private static String TAG = "Vegas Slots Activity";
	private Inventory inventoryActivity;
	/**
	 * Read once in onCreate from the "isAdRemoved" preference; later writes to that preference by
	 * the billing listeners do not change this field.
	 */
	public boolean isAdsRemoved = false;
	public CoinsView buyCoinLayer;
	/**
	 * Time of the last back-press interstitial, in seconds since the epoch; 0 means none has been
	 * shown yet in this process.
	 */
	public static long lastTime = 0;
	/**
	 * Set first thing in onCreate, because signIntoGoogleGameServices, called later in onCreate,
	 * and the other Games methods reach the activity through this static.
	 */
	public static VegasSlotsActivity mActivity;
	String appKey = "YOUR_APP_KEY";
	/**
	 * The GL view that CCDirector draws into; it becomes the whole content view.
	 */
	private CCGLSurfaceView mGLSurfaceView;

	/**
	 * Builds a fresh request and loads it into mInterstitialAd, so it must run only after
	 * mInterstitialAd exists.
	 */
	private void requestNewInterstitial() {
		
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();
	
		// The load runs asynchronously; isLoaded() stays false until it finishes, and until then
		// show calls elsewhere do nothing.
		mInterstitialAd.loadAd(adRequest);
	}


	// The helper object
	IabHelper mHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		isAdsRemoved = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isAdRemoved",false);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
		// Reloading when an ad is closed means each shown interstitial is replaced by a new one
		// for the next show.
		mInterstitialAd.setAdListener(new AdListener() {
			
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();
		signIntoGoogleGameServices();
		Global.check(this);
		// context is used by the billing listeners and the error dialog; it is set before billing
		// setup starts so it is ready when their callbacks run.
		context = this;

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		// Setup finishes asynchronously; the inventory query is started only from inside the
		// success branch of this callback.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
				}
				// Hooray, IAB is fully set up. Now, let's get an inventory of
				// stuff we own.
				else
				{
					Log.d(TAG, "Hooray, IAB is fully set up! " + result);
					// These are the seven products the game sells: one ad-removal item and six
					// coin packs.
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add("com.sakura.games.wild.triplee.seven.slots.machine.removeads");
					additionalSkuList.add("com.sakura.games.wild.triplee.seven.slots.machine.coinpack1");
					additionalSkuList.add("com.sakura.games.wild.triplee.seven.slots.machine.coinpack2");
					additionalSkuList.add("com.sakura.games.wild.triplee.seven.slots.machine.coinpack3");
					additionalSkuList.add("com.sakura.games.wild.triplee.seven.slots.machine.coinpack4");
					additionalSkuList.add("com.sakura.games.wild.triplee.seven.slots.machine.coinpack5");
					additionalSkuList.add("com.sakura.games.wild.triplee.seven.slots.machine.coinpack6");
					try
					{
						// The query result arrives in mGotInventoryListener; if the helper throws
						// IllegalStateException, the query is skipped and only logged.
						mHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
					}
					catch(IllegalStateException ex)
					{
						Log.d(TAG, "illeagal state exception on query inventory");
					}
				}
			}
		});
		mHelper.enableDebugLogging(true);

		//
		mGLSurfaceView = new CCGLSurfaceView(this);
		// The view is attached to the director before it is set as content, so the director has a
		// surface once rendering starts.
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);
		CCDirector.sharedDirector().setDeviceOrientation(1);
		setContentView(mGLSurfaceView);

		// winSize is logged here before setScreenSize below fixes the game's layout size at 960 by
		// 640.
		CGSize size = CCDirector.sharedDirector().winSize();
		Log.i("size =", String.format("width = %f, height = %f", size.width, size.height));

		CCDirector.sharedDirector().setScreenSize(960.0f, 640.0f);

		//

		// Define a generic frame rate and hide the FPS
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);

		// Together with the 1/60 interval above, this asks for about 16.7 ms per frame with no FPS
		// counter drawn.
		CCDirector.sharedDirector().setDisplayFPS(false);

		//

		Macros.INIT_SIZE_SCALE();
		// Size scaling, saved preferences and sound are all set up before MainMenuLayer is built
		// below.
		SharedPref.initialize();
		//
		SoundManager.sharedSoundManager().initialize();
		//
		initSocial();

		CCScene scene = CCScene.node();
		scene.addChild(new MainMenuLayer());
		// runWithScene starts the director with the main menu as its first scene.
		CCDirector.sharedDirector().runWithScene(scene);


		//

		NotificationsManager.clearNotification(this);

		// 8 * 60 * 60 = 28800, passed as both timing arguments; any earlier notification is
		// cleared first so the schedule starts fresh.
		final int EIGHT_HOURS = 8 * 60 * 60;
		NotificationsManager.scheduleRepeatingNotification(this,
				"Play " + getString(R.string.app_name) + "! Collect your bonus NOW!",
				"VEGAS SLOTS GAME",
				EIGHT_HOURS, EIGHT_HOURS);

	}





	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Recovers purchases still owned at startup; if the query fails, nothing is stored or
		// consumed.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (result.isFailure()) {
				return;
			}
			else {
				inventoryActivity = inventory;
				// The ad-removal check comes first in the chain; when it matches, no coin pack is
				// consumed in this pass.
				if(inventory.hasPurchase("com.sakura.games.wild.triplee.seven.slots.machine.removeads"))
				{
					//remove ads
					boolean isAdRemoved = inventory.hasPurchase("com.sakura.games.wild.triplee.seven.slots.machine.removeads");
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putBoolean("isAdRemoved", isAdRemoved);
					editor.commit();
				}
				else if(inventory.hasPurchase("com.sakura.games.wild.triplee.seven.slots.machine.coinpack1"))
				{
					// Because this is an else-if chain, at most one owned coin pack is consumed
					// per query; credit happens later in mConsumeFinishedListener.
					mHelper.consumeAsync(inventory.getPurchase("com.sakura.games.wild.triplee.seven.slots.machine.coinpack1"), mConsumeFinishedListener);
				}
				else if(inventory.hasPurchase("com.sakura.games.wild.triplee.seven.slots.machine.coinpack2"))
				{
					mHelper.consumeAsync(inventory.getPurchase("com.sakura.games.wild.triplee.seven.slots.machine.coinpack2"), mConsumeFinishedListener);
				}
				else if(inventory.hasPurchase("com.sakura.games.wild.triplee.seven.slots.machine.coinpack3"))
				{
					mHelper.consumeAsync(inventory.getPurchase("com.sakura.games.wild.triplee.seven.slots.machine.coinpack3"), mConsumeFinishedListener);
				}
				else if(inventory.hasPurchase("com.sakura.games.wild.triplee.seven.slots.machine.coinpack4"))
				{
					mHelper.consumeAsync(inventory.getPurchase("com.sakura.games.wild.triplee.seven.slots.machine.coinpack4"), mConsumeFinishedListener);
				}
				else if(inventory.hasPurchase("com.sakura.games.wild.triplee.seven.slots.machine.coinpack5"))
				{
					mHelper.consumeAsync(inventory.getPurchase("com.sakura.games.wild.triplee.seven.slots.machine.coinpack5"), mConsumeFinishedListener);
				}
				else if(inventory.hasPurchase("com.sakura.games.wild.triplee.seven.slots.machine.coinpack6"))
				{
					mHelper.consumeAsync(inventory.getPurchase("com.sakura.games.wild.triplee.seven.slots.machine.coinpack6"), mConsumeFinishedListener);
				}
				return;
			}
		}
	};
     /**
      * Holds the activity; assigned in onCreate and read by the billing listeners and update
      * calls.
      */
     Context context;
	/**
	 * Receives the outcome of launchPurchaseFlow; on failure it shows a toast, and on success it
	 * passes the purchase to consumeAsync.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			try
			{
				Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

				if (result.isFailure()) {
					Log.d(TAG, "Error purchasing: " + result);
					Toast.makeText(getApplicationContext(),"Error purchasing"+ result,Toast.LENGTH_LONG).show();
					return;
				}
				else
				{
					// Coins are not credited here; crediting happens only once consumption
					// succeeds, in mConsumeFinishedListener.
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
			}
			catch (Exception e)
			{
				// Any exception in this callback is shown to the user as a dialog holding the full
				// stack trace.
				final AlertDialog alert = new AlertDialog.Builder(context).create();

				StringWriter errors = new StringWriter();
				e.printStackTrace(new PrintWriter(errors));
				alert.setMessage(errors.toString());
				alert.show();
			}
		}
	};

	/**
	 * Credits a purchase once consumption succeeds; if mHelper is null by the time this runs, it
	 * returns without crediting.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null) return;

			// On failure only a log line is written and nothing is credited.
			if (result.isSuccess()) {
				 // Each SKU branch calls update(), which adds the amount to the coin total; the
				 // toast text repeats that amount, e.g. coinpack2 gives 3200.
				 if (purchase.getSku().equals("com.sakura.games.wild.triplee.seven.slots.machine.coinpack1"))
				 {
					update(context,purchase.getSku());
					Toast.makeText(getApplicationContext(),"1000 Coins Bought Successfully!",Toast.LENGTH_LONG).show();
				 }
				else if(purchase.getSku().equals("com.sakura.games.wild.triplee.seven.slots.machine.coinpack2"))
				 {
					  update(context,purchase.getSku());
					  Toast.makeText(getApplicationContext(),"3200 Coins Bought Successfully!",Toast.LENGTH_LONG).show();
				 }
				else if(purchase.getSku().equals("com.sakura.games.wild.triplee.seven.slots.machine.coinpack3"))
				 {
					 update(context,purchase.getSku());
					 Toast.makeText(getApplicationContext(),"8000 Coins Bought Successfully!",Toast.LENGTH_LONG).show();
				 }
				else if(purchase.getSku().equals("com.sakura.games.wild.triplee.seven.slots.machine.coinpack4"))
				 {
					 update(context,purchase.getSku());
					 Toast.makeText(getApplicationContext(),"20000 Coins Bought Successfully!",Toast.LENGTH_LONG).show();
				 }
				else if(purchase.getSku().equals("com.sakura.games.wild.triplee.seven.slots.machine.coinpack5"))
				 {
					 update(context,purchase.getSku());
					 Toast.makeText(getApplicationContext(),"80000 Coins Bought Successfully!",Toast.LENGTH_LONG).show();
				 }
				else if(purchase.getSku().equals("com.sakura.games.wild.triplee.seven.slots.machine.coinpack6"))
				 {
					 update(context,purchase.getSku());
					 Toast.makeText(getApplicationContext(),"200000 Coins Bought Successfully!",Toast.LENGTH_LONG).show();
				 }
				else if (purchase.getSku().equals("com.sakura.games.wild.triplee.seven.slots.machine.removeads")){

					 // The ad-removal branch shows its toast before calling update(), while the
					 // coin branches credit first and toast after.
					 Toast.makeText(getApplicationContext(),"Congratulations! Ads have been removed",Toast.LENGTH_LONG).show();
					 update(context,"com.sakura.games.wild.triplee.seven.slots.machine.removeads");
				}


				Log.d(TAG, "Consumption successful. Provisioning.");
			}
			else {
				Log.d(TAG, "Error while consuming: " + result);
			}
			Log.d(TAG, "End consumption flow.");
		}
	};


	/**
	 * Billing results from launchPurchaseFlow (request code 10001) are claimed by mHelper; any
	 * other result, such as those from the Games screens, goes to super.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The null check covers calls that arrive when mHelper is not set.
		if (mHelper != null &&  mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// handled by the billing helper
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}


 
	/**
	 * Does nothing when mHelper is null; otherwise it starts the Play purchase screen, and the
	 * result comes back through onActivityResult.
	 */
	public void actuallyBuyProduct(String SKU){
		Log.d(TAG,"actuallyBuyProduct and SKU"+SKU);
		if (mHelper != null){
			try{
				// 10001 is the request code that onActivityResult later hands to
				// mHelper.handleActivityResult.
				mHelper.launchPurchaseFlow(this, SKU, 10001,   mPurchaseFinishedListener, "");
			}
			catch (IllegalStateException ex){
				Toast.makeText(this,"Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
			}
		}
	}


 
 
	/**
	 * Static, so any Context works: it maps a SKU to a coin amount and adds it to the "coins"
	 * total kept by SharedPref.
	 */
	public static void update(Context context,String SKU){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		     // Stays 0 for the ad-removal SKU, for any unknown SKU and for null
		     // (equalsIgnoreCase(null) is false), so the total is written back unchanged.
		     int coinsAdded=0;
		     // The match ignores case, so a SKU differing only in letter case still counts as this
		     // pack.
		     if ("com.sakura.games.wild.triplee.seven.slots.machine.coinpack1".equalsIgnoreCase(SKU)) {
               Global.isPurchasedCOIN_1000 = true;
			   coinsAdded = 1000;
			   settings.edit().putBoolean("com.sakura.games.wild.triplee.seven.slots.machine.coinpack1",false);
			 }
		else if ("com.sakura.games.wild.triplee.seven.slots.machine.coinpack2".equalsIgnoreCase(SKU)) {
                 Global.isPurchasedCOIN_3200 = true;
			   coinsAdded = 3200;
			   settings.edit().putBoolean("com.sakura.games.wild.triplee.seven.slots.machine.coinpack2",false);
			  }
		else if ("com.sakura.games.wild.triplee.seven.slots.machine.coinpack3".equalsIgnoreCase(SKU)) {
                  Global.isPurchasedCOIN_8000 = true;
			   coinsAdded = 8000;
			   settings.edit().putBoolean("com.sakura.games.wild.triplee.seven.slots.machine.coinpack3",false);
		      }
		else if("com.sakura.games.wild.triplee.seven.slots.machine.coinpack4".equalsIgnoreCase(SKU))
		{
			Global.isPurchasedCOIN_20000 = true;
			coinsAdded = 20000;
			settings.edit().putBoolean("com.sakura.games.wild.triplee.seven.slots.machine.coinpack4",false);
		}
		else if("com.sakura.games.wild.triplee.seven.slots.machine.coinpack5".equalsIgnoreCase(SKU))
		{
			Global.isPurchasedCOIN_80000 = true;
			coinsAdded = 80000;
			settings.edit().putBoolean("com.sakura.games.wild.triplee.seven.slots.machine.coinpack5",false);
		}
		else if("com.sakura.games.wild.triplee.seven.slots.machine.coinpack6".equalsIgnoreCase(SKU))
		{
			Global.isPurchasedCOIN_200000 = true;
			coinsAdded = 200000;
			settings.edit().putBoolean("com.sakura.games.wild.triplee.seven.slots.machine.coinpack6",false);
		}
		else if("com.sakura.games.wild.triplee.seven.slots.machine.removeads".equalsIgnoreCase(SKU))
		{
			// Only this branch commits a change to preferences, setting "isAdRemoved" to true for
			// the next onCreate to read.
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("isAdRemoved", true);
			editor.commit();
		}
		// Example: with 500 stored coins and coinpack3, the total becomes 500 + 8000 = 8500.
		int currentCoins = SharedPref.getIntValue("coins", 0);
		currentCoins += coinsAdded;
		SharedPref.putValue("coins", currentCoins);	  
		//
	}
	
	
	 /**
	  * Called from onCreate before the first scene runs, so Chartboost is installed and handlerIAP
	  * exists from startup.
	  */
	 public void initSocial() {

	    	/**
	    	 * Call install() and init chartboost.
	    	 */
	         ChartboostXBridge.install(this);

	         /**
	          * Create the handler instance.
	          */
	    	 handlerIAP = new VegaSlotHandlerIAP();

	        	 }

	/**
	 * Each lifecycle override calls super first, then forwards the same event to
	 * ChartboostXBridge.
	 */
	@Override
	public void onStart() {
		super.onStart();

		/**
		 * Calls after onStart() has executed
		 */
		ChartboostXBridge.onStart();
	}

	/**
	 * Music is paused through SoundManager and the director is paused, so the game loop stops
	 * while the activity is hidden.
	 */
	@Override
	public void onPause() {
		super.onPause();

		/**
		 * Pauses the sound playing at onPause() activity cycle.
		 */
		SoundManager.sharedSoundManager().pauseMusic();

		/**
		 * Execute onPause() in CCDirector when Activity is paused.
		 */
		CCDirector.sharedDirector().onPause();

		/**
		 * Call onPause() in ChartboostXBridge
		 */
		ChartboostXBridge.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();

		/**
		 * Call onStop() in ChartboostXBridge
		 */
		ChartboostXBridge.onStop();
	}

	/**
	 * Sound resumes through SoundEngine directly, and the director resumes its loop after
	 * Chartboost is notified.
	 */
	@Override
	public void onResume() {
		super.onResume();

		/**
		 * Call onResume() in ChartboostXBridge
		 */
		ChartboostXBridge.onResume();

		/**
		 * Execute resume sound at SoundEngine to resume the paused.
		 */
		SoundEngine.sharedEngine().resumeSound();

		/**
		 * Execute when resume CCDirector.
		 */
		CCDirector.sharedDirector().onResume();
	}

	/**
	 * Music is stopped through SoundManager after super.onDestroy and before Chartboost is told.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();


		// Stop music on destroy
		SoundManager.sharedSoundManager().stopMusic();

		/**
		 * Call onDestroy() inChartboostXBridge
		 */
		ChartboostXBridge.onDestroy();
	}

 	/**
 	 * An empty static method; calling it has no effect.
 	 */
 	public static void requestFacebookLogin() {
	}
 
 	 /**
 	  * Asks Chartboost to show its more-apps screen.
 	  */
 	 public void moreGames() {
         ChartboostXBridge.showMoreApps();
       }

	/**
	 * Keeps Handler's default message handling; built in initSocial on the thread that runs
	 * onCreate, so it uses that thread's looper.
	 */
	public static class VegaSlotHandlerIAP extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	}
	 
	 
	 /**
	  * Null until initSocial runs during onCreate.
	  */
	 public VegaSlotHandlerIAP handlerIAP;



	/**
	 * Posts to the UI thread so callers on other threads can use it; it shows nothing if no ad has
	 * finished loading.
	 */
	public void showAdmobInterstitial()
	{

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
	}

	/**
	 * Created and first loaded in onCreate; the close listener reloads it after every close.
	 */
	InterstitialAd mInterstitialAd;

	/**
	 * Back always opens the quit dialog; an interstitial is added at most once per 120 seconds,
	 * counted across instances because lastTime is static.
	 */
	@Override
	public void onBackPressed() {
		// show the interstitial at most once every two minutes


		long currentTime = System.currentTimeMillis() / 1000;
		// Both values are in seconds, as currentTime is divided by 1000.
		Log.i("hackyhack", "timeNow: " + currentTime + " || lastTime - timeNow: " + (currentTime - lastTime));

		long two_minutes = 2 * 60;

		// Example: lastTime 1000 and a press at 1100 gives 100, which is not over 120, so no ad; a
		// press at 1121 shows one and sets lastTime to 1121.
		if (currentTime - lastTime > two_minutes || lastTime == 0)
		{
			// lastTime is updated even if no ad has loaded, so a missed chance still starts a new
			// 120-second wait.
			lastTime = currentTime;
			// show ads
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}
			});
		}



		// The dialog is built on a wrapper that applies a system theme to this activity.
		AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_WithActionBar));  
	      alert.setTitle(R.string.app_name);
	      alert.setIcon(R.drawable.icon);
	      alert.setMessage("Are You Sure You Want To Quit?");
		  // Quit finishes the activity; the other two buttons leave it running.
		  alert.setPositiveButton("Quit", new DialogInterface.OnClickListener() {  
	          public void onClick(DialogInterface dialog, int whichButton) {  
	              VegasSlotsActivity.this.finish();  
	          }  
	        });  
		  
		  alert.setNeutralButton("Keep Playing", new DialogInterface.OnClickListener() {  
	          public void onClick(DialogInterface dialog, int whichButton) {  
	        	  dialog.dismiss();
	          }  
	        });  
		  
	        // Rate Me tries the Play Store app through the market scheme first.
	        alert.setNegativeButton("Rate Me", new DialogInterface.OnClickListener() {  
	                public void onClick(DialogInterface dialog, int which) {
	                	final String packageName = getPackageName();
	                	try {
	                	    // If no activity handles the market URI, the ActivityNotFoundException
	                	    // leads to opening the same page as a web URL.
	                	    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	                	} catch (ActivityNotFoundException anfe) {
	                	    startActivity(
	                	        new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
	                	}

	                }  
	          });  
		  
          // Shown in the same call that may have queued the interstitial, so both can appear
          // together.
          alert.show();

		
	}

	/**
	 * Both sign-in callbacks from BaseGameActivity only write a log line.
	 */
	@Override
	public void onSignInFailed() {
		Log.i("hackyhack", getString(R.string.gamehelper_sign_in_failed));

	}

	@Override
	public void onSignInSucceeded() {
		Log.i("hackyhack", "onSignInSucceeded");
	}


	/**
	 * Posts to the UI thread and starts interactive sign-in only when not already signed in; any
	 * exception is logged and swallowed.
	 */
	public void signIntoGoogleGameServices() {
		try {
			Log.i("hackyhack_publish", "signIntoGoogleGameServices");
			// Uses the static mActivity, so it depends on onCreate having set it.
			mActivity.runOnUiThread(new Runnable() {
				public void run() {

					if (!mActivity.getGameHelper().isSignedIn()) {
						mActivity.getGameHelper().beginUserInitiatedSignIn();
					}
				}
			});
		}
		catch(Exception e)
		{
			Log.i("hackyhack_publish", "" + e);
			e.printStackTrace();
		}
	}

	/**
	 * When not connected, it only starts sign-in and shows nothing; the caller must invoke it
	 * again after sign-in completes.
	 */
	public void showLeaderBoards() {
		try
		{
			// Connection is checked here on the calling thread, and sign-in status is checked
			// again inside the posted task.
			if(!mActivity.getApiClient().isConnected()){
				mActivity.signIntoGoogleGameServices();
			}
			else
			 mActivity.runOnUiThread(new Runnable() {
				  @Override
				  public void run() {
					  Log.i("hackyhack_publish", "showLeaderBoards");
					  if (mActivity.getGameHelper().isSignedIn()) {
						  // The achievements screen starts first with request code 5001, and the
						  // leaderboard screen starts right after with request code 0.
						  mActivity.startActivityForResult(Games.Achievements
								  .getAchievementsIntent(mActivity.getApiClient()), 5001);


						  mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mActivity.getGameHelper()
										  .getApiClient(), mActivity.getString(R.string.leaderboard_win_payout_score)),
								  0);

						  Log.i("hackyhack_publish", "showLeaderBoards isSignedIn");
					  }
					  else {
						  // Shown only when the client was connected but the helper reports no
						  // signed-in player by the time the task runs.
						  mActivity.getGameHelper().makeSimpleDialog(mActivity.getString(R.string.gamehelper_not_loged_in));
						  Log.i("hackyhack_publish", "gamehelper_not_loged_in");
					  }
				  }
			  });
		}
		catch(Exception e)
		{
			Log.i("hackyhack_publish", "" + e);
			e.printStackTrace();
		}
	}

	/**
	 * Sends the given total payout to the win-payout leaderboard; the final parameter lets the
	 * posted task read it.
	 */
	public void submitScoreOnLeaderBoards(final long betsTotalPayout) {

		try
		{
			mActivity.runOnUiThread(new Runnable() {
				public void run() {

					// When not signed in, the score is not sent and only a log line is written.
					if (mActivity.getGameHelper().isSignedIn()) {
						Log.i("hackyhack_publish", "submitScoreOnLeaderBoards " + betsTotalPayout);
						Games.Leaderboards.submitScore(mActivity.getGameHelper().getApiClient(),
								mActivity.getString(R.string.leaderboard_win_payout_score),
								betsTotalPayout);
					} else {
						Log.i("hackyhack_publish", "submitScoreOnLeaderBoards failed");
					}
				}
			});
		}
		catch(Exception e)
		{
			Log.i("hackyhack_publish", "" + e);
			e.printStackTrace();
		}
	}


	/**
	 * Unlocks the achievement with the given ID on the calling thread, with no UI thread post.
	 */
	public void achievementUnlocked(final String acID) {
				// If the client is not connected, the unlock is skipped and nothing is logged.
				if (mActivity.getApiClient().isConnected()) {
					Log.i("hackyhack",   "Achievement Unlocked: " + acID);
					Games.Achievements.unlock(mActivity.getGameHelper().getApiClient(), acID);


				}
	}
	
}
