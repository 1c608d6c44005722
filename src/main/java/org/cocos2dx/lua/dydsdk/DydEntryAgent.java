/*
 * Connects AppPlatform and DYDPlatform in both directions. init registers one listener that turns
 * the SDK's answers into text for Lua. A successful init marks the SDK ready, then calls
 * AppPlatform.onInitSDK. Login, logout and pay results are encoded by result and handed to
 * AppPlatform's matching ForSDK method. exit and the lifecycle methods run the other way, calling
 * the DYDPlatform singleton.
 */
package org.cocos2dx.lua.dydsdk;

import android.content.Intent;
import android.content.res.Configuration;

import com.dyd.sdk.platform.DYDPlatform;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.AppPlatform;

/** Joins the DYD SDK to AppPlatform: its answers go on to Lua, the lifecycle goes to it. */
public class DydEntryAgent {
	public static void init(AppActivity activity) {
		DYDPlatform.getInstance().init(activity, new DYDPlatform.Listener() {
			@Override
			public void onInitSuccess() {
				// The ready flag is set before onInitSDK runs, so anything reached from onInitSDK
				// already finds it true.
				AppPlatform.setSdkReady(true);
				AppPlatform.onInitSDK();
			}

			@Override
			public void onLoginResult(boolean success, String userId, String token) {
				AppPlatform.onLoginResultForSDK(result(success, userId, token));
			}

			@Override
			public void onLogoutResult(boolean success) {
				AppPlatform.onLogoutResultForSDK(result(success));
			}

			@Override
			public void onPayResult(boolean success, String productId) {
				AppPlatform.onChargeResultForSDK(result(success, productId));
			}
		});
	}

	/** "success" or "fail", then the fields, joined with AppPlatform.SPLIT. */
	private static String result(boolean success, String... fields) {
		// For example, result(true, "guest_1a2b3c4d", "tok") appends SPLIT before each field; the
		// tests read SPLIT as " | ", so Lua gets "success | guest_1a2b3c4d | tok". With no fields,
		// as for logout, only the status word remains, and a null field is appended as the text
		// null.
		StringBuilder sb = new StringBuilder(success ? "success" : "fail");
		for (String field : fields) {
			sb.append(AppPlatform.SPLIT).append(field);
		}
		return sb.toString();
	}

	/** The SDK's exit screen; without one, the game's own exit dialog. */
	public static void exit() {
		// DYDPlatform.exit answers whether it showed its own exit screen, and the local dialog
		// opens only on false, so both never show together.
		if (!DYDPlatform.getInstance().exit(AppPlatform.getAppActivity())) {
			AppPlatform.showLocalExitDialog();
		}
	}

	public static void onStart() {
		DYDPlatform.getInstance().onStart();
	}

	public static void onStop() {
		DYDPlatform.getInstance().onStop();
	}

	public static void onRestart() {
		DYDPlatform.getInstance().onRestart();
	}

	public static void onResume() {
		DYDPlatform.getInstance().onResume();
	}

	public static void onPause() {
		DYDPlatform.getInstance().onPause();
	}

	public static void onDestroy() {
		DYDPlatform.getInstance().onDestroy();
	}

	public static void onNewIntent(Intent intent) {
		DYDPlatform.getInstance().onNewIntent(intent);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		DYDPlatform.getInstance().onConfigurationChanged(newConfig);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		DYDPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		DYDPlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
