/*
 * Stand-in for the DYD sign-in/pay SDK, which is not to be had here. It answers through the one
 * Listener handed to init: init is ready at once, login is a guest sign-in with a fresh token,
 * logout succeeds, pay always answers unpaid, and it has no exit screen. The rest is logged
 * (tag "DYDPlatform").
 */
package com.dyd.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.dyd.sdk.PayParams;
import com.dyd.sdk.UserExtraData;

import java.util.UUID;

public class DYDPlatform {
	private static final String TAG = "DYDPlatform";
	private static final DYDPlatform sInstance = new DYDPlatform();
	private final String mGuestId = "guest_" + UUID.randomUUID().toString().substring(0, 8);
	private Listener mListener;

	public interface Listener {
		void onInitSuccess();
		void onLoginResult(boolean success, String userId, String token);
		void onLogoutResult(boolean success);
		void onPayResult(boolean success, String productId);
	}

	public static DYDPlatform getInstance() {
		return sInstance;
	}

	public void init(Activity activity, Listener listener) {
		mListener = listener;
		listener.onInitSuccess();
	}

	public void login(Activity activity) {
		mListener.onLoginResult(true, mGuestId, UUID.randomUUID().toString());
	}

	public void logout() {
		mListener.onLogoutResult(true);
	}

	public void pay(Activity activity, PayParams params) {
		Log.w(TAG, "pay: " + params);
		mListener.onPayResult(false, params.getProductId());
	}

	public void submitExtraData(UserExtraData data) {
		Log.w(TAG, "submitExtraData: " + data);
	}

	/** Returns whether the SDK showed an exit screen of its own; it has none. */
	public boolean exit(Activity activity) {
		Log.w(TAG, "exit: no exit screen");
		return false;
	}

	public void onStart() { Log.w(TAG, "onStart"); }
	public void onStop() { Log.w(TAG, "onStop"); }
	public void onRestart() { Log.w(TAG, "onRestart"); }
	public void onResume() { Log.w(TAG, "onResume"); }
	public void onPause() { Log.w(TAG, "onPause"); }
	public void onDestroy() { Log.w(TAG, "onDestroy"); }
	public void onNewIntent(Intent intent) { Log.w(TAG, "onNewIntent: " + intent); }
	public void onConfigurationChanged(Configuration newConfig) { Log.w(TAG, "onConfigurationChanged"); }
	public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.w(TAG, "onActivityResult: " + requestCode); }
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { Log.w(TAG, "onRequestPermissionsResult: " + requestCode); }
}
