/*
 * Shares to the Weibo app, addressed by package name, through Util.share, asking for no result.
 * The message becomes EXTRA_TEXT, while the picture-only call passes null so that no text extra is
 * set. init must have stored the activity first.
 */
package org.cocos2dx.lua.weibo;

import android.app.Activity;
import android.content.Intent;

import org.cocos2dx.lua.util.Util;

/** Shares text and a picture, or a picture alone, to Weibo. */
public class WBShareEntryAgent {
	private static final String WB_PACKAGE = "com.sina.weibo";
	private static Activity sActivity = null;

	public static void init(Activity activity) {
		sActivity = activity;
	}

	public static void sendMultiMessage(String message, String path) {
		Util.share(sActivity, new Intent().setPackage(WB_PACKAGE), message, path, -1);
	}

	public static void sendPicToShareByImageUrl(String path) {
		Util.share(sActivity, new Intent().setPackage(WB_PACKAGE), null, path, -1);
	}
}
