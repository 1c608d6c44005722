/*
 * Starts a picture share aimed at the QQ app under request code 1001, using the activity that init
 * stored. When a result with that code comes back through AppPlatform.onActivityResult, it is
 * reported to Lua.
 */
package org.cocos2dx.lua.tencent;

import android.app.Activity;
import android.content.Intent;

import org.cocos2dx.lua.AppPlatform;
import org.cocos2dx.lua.util.Util;

/** Shares a picture to QQ; its result goes to Lua's G_CallbackFromSDK_OnShareResult. */
public class QQEntryAgent {
	private static final int REQUEST_QQ_SHARE = 1001;
	private static Activity sActivity = null;

	public static void init(Activity activity) {
		sActivity = activity;
	}

	public static void sendPicForQQShare(String path) {
		Util.share(sActivity, new Intent().setPackage("com.tencent.mobileqq"), null, path, REQUEST_QQ_SHARE);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_QQ_SHARE) {
			// Only RESULT_OK counts as success; a cancel gives fail, and results under other
			// request codes are ignored.
			AppPlatform.onShareResultForSDK(resultCode == Activity.RESULT_OK ? "success" : "fail");
		}
	}
}
