/*
 * Builds an explicit intent for one of WeChat's share screens and hands it, with three lines of
 * text and the image path, to Util.share, asking for no result. Each share uses the activity that
 * init stored; clear drops it, so init must run again before the next share.
 */
package org.cocos2dx.lua.tencent;

import android.app.Activity;
import android.content.Intent;

import org.cocos2dx.lua.util.Util;

/** Shares to WeChat: type 0 to a chat, type 1 to Moments. */
public class WXEntryAgent {
	private static final String WX_PACKAGE = "com.tencent.mm";
	private static final String WX_CHAT = "com.tencent.mm.ui.tools.ShareImgUI";
	private static final String WX_MOMENTS = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
	private static Activity sActivity = null;

	public static void init(Activity activity) {
		sActivity = activity;
	}

	public static void clear() {
		sActivity = null;
	}

	public static void sendWeixinImage(int type, String title, String content, String url, String imagepath) {
		// Any type other than 1, not only 0, picks the chat screen.
		Intent target = new Intent().setClassName(WX_PACKAGE, type == 1 ? WX_MOMENTS : WX_CHAT);
		Util.share(sActivity, target, title + "\n" + content + "\n" + url, imagepath, -1);
	}

	public static void shareActivityForWx(String title, String description, String uri, String localUri) {
		Intent target = new Intent().setClassName(WX_PACKAGE, WX_MOMENTS);
		Util.share(sActivity, target, title + "\n" + description + "\n" + uri, localUri, -1);
	}
}
