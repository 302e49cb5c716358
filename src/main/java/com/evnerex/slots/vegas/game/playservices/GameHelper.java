/*
 * Wraps the Play Games client for one activity. beginUserInitiatedSignIn calls connect, checks
 * isConnected straight away and reports the outcome to the listener. makeSimpleDialog shows a
 * message with an OK button.
 */
package com.evnerex.slots.vegas.game.playservices;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	Activity mActivity;
	GameHelperListener mListener;
	GoogleApiClient mGoogleApiClient = new GoogleApiClient();

	public GameHelper(Activity activity, GameHelperListener listener) {
		mActivity = activity;
		mListener = listener;
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mGoogleApiClient.connect();
		if (isSignedIn()) mListener.onSignInSucceeded();
		else mListener.onSignInFailed();
	}

	public void makeSimpleDialog(String text) {
		// A null listener is enough for OK, since AlertDialog buttons dismiss the dialog
		// themselves.
		new AlertDialog.Builder(mActivity).setMessage(text).setNeutralButton(android.R.string.ok, null).create().show();
	}
}
