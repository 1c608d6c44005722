/*
 * Checks, on an AppActivity that Robolectric has started, what AppPlatform offers once the
 * activity exists. It covers the stored activity and platform strings, lifecycle forwarding to
 * DYDPlatform, the exit path, and the plain helpers for dialogs, the clipboard and links. Calls to
 * Lua and to the SDK are read back from the log through AppTestBase.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class AppActivityTest extends AppTestBase {
	@Test
	public void startHandsTheActivityToAppPlatform() {
		assertEquals(activity, AppPlatform.getAppActivity());
		assertEquals("dyd", AppPlatform.getSDKPlatform());
		assertEquals("push:notify", AppPlatform.getSupportsOfSDK());
	}

	@Test
	public void lifecycleReachesTheSdkAndDestroyReachesLua() {
		// initSDK comes first because Lua callbacks are dropped until it runs; without it,
		// OnDestroy would never be logged.
		AppPlatform.initSDK();
		// The chain drives each forwarded callback at least once, including restart, which Android
		// calls only after stop.
		controller.newIntent(new Intent("x")).configurationChange(new Configuration())
				.pause().stop().restart().start().resume().pause().stop().destroy();
		// containsAll ignores order and repeats, so the second pause and stop need no separate
		// entries.
		assertTrue(sdk().containsAll(Arrays.asList("onStart", "onResume", "onNewIntent: Intent { act=x }",
				"onConfigurationChanged", "onPause", "onStop", "onRestart", "onDestroy")));
		assertTrue(lua().contains("G_CallbackFromSDK_OnDestroy: "));
	}

	@Test
	@SuppressWarnings("removal")
	public void exitGameDialogFinishesAndEndsTheProcess() {
		SecurityManager previous = System.getSecurityManager();
		// This manager allows every permission but turns System.exit into a SecurityException
		// carrying the status, so the test survives the exit call and can check that the status
		// was 0.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			assertEquals("exit 0", assertThrows(SecurityException.class, AppPlatform::exitGameDialog).getMessage());
		} finally {
			// Restoring the previous manager in finally keeps later tests from inheriting the
			// exit-blocking one, even when an assertion fails.
			System.setSecurityManager(previous);
		}
		// The exception stops exitGameDialog at the exit call, so this expects finish to run
		// before System.exit.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deviceTokenIsTheNullMarker() {
		assertEquals("<-NULL->", AppPlatform.getDeviceToken());
	}

	@Test
	public void analyticsOnlyLogTheEvent() {
		AppPlatform.initUMGameSdk();
		AppPlatform.uMengEventCount("level_up");
		AppPlatform.uMengPayCount("6", "gem", "10", "1", "2");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("<-NOSDK->");
		// Only the last line under the tag is checked, and uMengPayCount runs after
		// uMengEventCount, so the pay call is expected to log nothing there.
		assertEquals("uMengEventCount:level_up", logs.get(logs.size() - 1).msg);
		// No analytics call is expected to reach Lua.
		assertTrue(lua().isEmpty());
	}

	@Test
	public void showAlertDialogShowsTitleAndMessage() {
		AppPlatform.showAlertDialog("Title", "Message");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Message", shadowOf(dialog).getMessage());
	}

	@Test
	public void copyTextToClipboardSetsTheClip() {
		AppPlatform.copyTextToClipboard("invite-42");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText());
	}

	@Test
	public void openUrlStartsAViewIntent() {
		AppPlatform.openUrl("https://example.com/news");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com/news"), intent.getData());
	}
}
