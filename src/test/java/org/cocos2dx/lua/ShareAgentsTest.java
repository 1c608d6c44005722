/*
 * Checks the intents that the share calls start, read from Robolectric's record of started
 * activities. nextShare takes the next intent and asserts ACTION_SEND, the expected class or
 * package, and the picture as a file Uri. The QQ test also feeds results back to see which of them
 * reach Lua.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ShareAgentsTest extends AppTestBase {
	private static final String PICTURE = "/sdcard/share.png";

	private Intent nextShare(String target) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		// WeChat intents name a component class, while QQ and Weibo set only a package, so the
		// target is matched against whichever one is set.
		assertEquals(target, intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getPackage());
		assertEquals(Uri.fromFile(new File(PICTURE)), intent.getParcelableExtra(Intent.EXTRA_STREAM));
		return intent;
	}

	@Test
	public void wechatSharesGoToAChatOrToMoments() {
		// The type arrives as the text "0" or "1" and picks the chat screen or the Moments screen.
		AppPlatform.sendWeixinImage("0", "T", "C", "https://u", PICTURE);
		assertEquals("T\nC\nhttps://u", nextShare("com.tencent.mm.ui.tools.ShareImgUI").getStringExtra(Intent.EXTRA_TEXT));
		AppPlatform.sendWeixinImage("1", "T", "C", "https://u", PICTURE);
		nextShare("com.tencent.mm.ui.tools.ShareToTimeLineUI");
		AppPlatform.shareActivityToWx("Event", "Join", "https://e", PICTURE);
		assertEquals("Event\nJoin\nhttps://e", nextShare("com.tencent.mm.ui.tools.ShareToTimeLineUI").getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void qqShareResultReachesLua() {
		AppPlatform.initSDK();
		AppPlatform.sendPicForQQShare(PICTURE);
		ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.tencent.mobileqq", share.intent.getPackage());
		// receiveResult delivers the result to the activity with QQ's request code, so Lua hears
		// success.
		shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null);
		// This call skips the activity and goes straight to AppPlatform: RESULT_CANCELED gives
		// fail, and the next call, under a different code, adds nothing.
		AppPlatform.onActivityResult(share.requestCode, Activity.RESULT_CANCELED, null);
		AppPlatform.onActivityResult(share.requestCode + 1, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList("G_CallbackFromSDK_OnInit: success", "G_CallbackFromSDK_OnShareResult: success",
				"G_CallbackFromSDK_OnShareResult: fail"), lua());
		// DYDPlatform receives activity results whatever their code.
		assertTrue(sdk().contains("onActivityResult: " + share.requestCode));
	}

	@Test
	public void weiboSharesTextAndPictureOrThePictureAlone() {
		AppPlatform.sendMultiMessageForWBShare("Come play", PICTURE);
		assertEquals("Come play", nextShare("com.sina.weibo").getStringExtra(Intent.EXTRA_TEXT));
		AppPlatform.sendPicForWBShare(PICTURE);
		// The picture-only call sets no EXTRA_TEXT, so the extra reads null.
		assertNull(nextShare("com.sina.weibo").getStringExtra(Intent.EXTRA_TEXT));
	}
}
