/*
 * Exercises the round trips between AppPlatform and DYDPlatform. The tests cover init, login and
 * logout reaching Lua, and how charge and role strings become pay and role data. They also check
 * the local exit dialog shown when the SDK has none. Most tests call initSDK first, since Lua
 * callbacks made before it are dropped.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.gemtrader.bsywy.gp.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DydEntryAgentTest extends AppTestBase {
	@Test
	public void initSdkReportsTheReadySdk() {
		AppPlatform.initSDK();
		assertEquals(Arrays.asList("G_CallbackFromSDK_OnInit: success"), lua());
	}

	@Test
	public void callbacksBeforeInitSdkAreDropped() {
		AppPlatform.loginForSDK();
		assertTrue(lua().isEmpty());
	}

	@Test
	public void loginAndLogoutReachLua() {
		AppPlatform.initSDK();
		AppPlatform.loginForSDK();
		AppPlatform.logoutForSDK();
		// Index 1 skips the init callback, and splitting "success | userId | token" on the SPLIT
		// text gives three parts.
		String[] login = lua().get(1).split(" \\| ");
		assertEquals("G_CallbackFromSDK_OnLogin: success", login[0]);
		assertEquals(3, login.length);
		assertEquals("G_CallbackFromSDK_OnLogout: success", lua().get(2));
	}

	@Test
	public void chargeHandsThePayParamsToTheSdkAndReachesLuaUnpaid() {
		AppPlatform.initSDK();
		// The twelve fields map in order to price 6, productId, name, description, coinNum 60,
		// roleId 42, roleName, vip 3, notify URL, extension, serverId 7 and serverName s7. buyNum
		// comes out as 1 and roleLevel as 0, although no field sets them.
		AppPlatform.chargeForSDK("6|gem60|Gems|60 gems|60|42|hero|3|https://pay|ext|7|s7", "");
		assertEquals("pay: PayParams{buyNum=1, coinNum=60, extension=ext, price=6, productId=gem60,"
				+ " productName=Gems, productDesc=60 gems, roleId=42, roleLevel=0, roleName=hero, serverId=7,"
				+ " serverName=s7, vip=3, payNotifyUrl=https://pay}", sdk().get(sdk().size() - 1));
		// DYDPlatform.pay answers with success false, so Lua gets "fail | gem60".
		assertEquals("G_CallbackFromSDK_OnChargeResult: fail | gem60", lua().get(1));
	}

	@Test
	public void chargeWithANonNumericPriceThrowsBeforePaying() {
		// "six" fails integer parsing, so chargeForSDK throws before DYDPlatform.pay is reached.
		assertThrows(NumberFormatException.class, () -> AppPlatform.chargeForSDK("six|gem60|Gems|d|60", ""));
		assertFalse(sdk().stream().anyMatch(line -> line.startsWith("pay")));
	}

	@Test
	public void roleDataFillsMissingFieldsWithDefaults() {
		// Only dataType 3 and moneyNum 100 are given; the expected text shows the defaults for the
		// rest, such as roleLevel 1, serverID 1 and serverName gt1_server1.
		AppPlatform.enterGame("3|100");
		assertEquals("submitExtraData: UserExtraData{dataType=3, moneyNum=100, roleCreateTime=0, roleID=0,"
				+ " roleName=roleName, roleLevel=1, roleLevelUpTime=0, serverID=1, serverName=gt1_server1}",
				sdk().get(sdk().size() - 1));
	}

	@Test
	public void showExitDialogFallsBackToTheLocalDialogWhoseConfirmReachesLua() {
		AppPlatform.initSDK();
		// DYDPlatform.exit answers false, so the local dialog is expected instead of an SDK
		// screen.
		AppPlatform.showExitDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.exit_title), shadowOf(dialog).getMessage());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the main looper lets any work posted by the click finish before the log is read.
		shadowMainLooper().idle();
		assertEquals("G_CallbackFromSDK_OnExitGameDialog: ", lua().get(1));
	}
}
