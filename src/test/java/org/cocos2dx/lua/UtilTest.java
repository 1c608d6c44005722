/*
 * Covers the helpers that Util and LocalNotifyReceiver provide through AppPlatform. That means the
 * storage-permission request and its answer, the device string, and copying a picture. It also
 * follows one daily notification from alarm to posted notification to cancellation. Robolectric
 * shadows supply the permission state, scheduled alarms and posted notifications, starting with no
 * permission granted.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

public class UtilTest extends AppTestBase {
	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	@Test
	public void deniedStorageIsAskedForWithCode1AndTheAnswerReachesLua() {
		AppPlatform.initSDK();
		// The answer reaches Lua as text; with no permission granted it is "false", and the
		// request has already been made.
		assertEquals("false", AppPlatform.checkGrantExternalRW());
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1, request.requestCode);
		assertArrayEquals(new String[] { WRITE, Manifest.permission.READ_EXTERNAL_STORAGE }, request.requestedPermissions);
		// The same request is answered twice, first granted and then denied, and each answer
		// reaches Lua in turn.
		activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals(Arrays.asList("G_CallbackFromSDK_OnInit: success",
				"G_CallbackFromSDK_onRequestPermissionsCallBack: success",
				"G_CallbackFromSDK_onRequestPermissionsCallBack: fail"), lua());
		// The permission result also reaches DYDPlatform.
		assertTrue(sdk().contains("onRequestPermissionsResult: 1"));
	}

	@Test
	public void grantedStorageAnswersTrue() {
		// Granting write alone is enough for "true", because only WRITE_EXTERNAL_STORAGE is
		// checked.
		shadowOf(activity.getApplication()).grantPermissions(WRITE);
		assertEquals("true", AppPlatform.checkGrantExternalRW());
	}

	@Test
	public void phoneParameterCarriesMakeModelAndVersion() {
		// SPLIT appears as " | " between maker, model and release.
		assertEquals(Build.MANUFACTURER + " | " + Build.MODEL + " | " + Build.VERSION.RELEASE, AppPlatform.getPhoneParameter());
	}

	@Test
	public void copyPicToLocalCopiesTheFileOrAnswersNull() throws Exception {
		File picture = File.createTempFile("screen", ".png");
		Files.write(picture.toPath(), new byte[] { 1, 2, 3, 4 });
		String copy = AppPlatform.copyPicToLocal(picture.getPath());
		// The copy lands in the Pictures folder under the same name, so only its path differs from
		// the source.
		assertNotEquals(picture.getPath(), copy);
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, Files.readAllBytes(new File(copy).toPath()));
		// A missing source gives null rather than an exception.
		assertNull(AppPlatform.copyPicToLocal(new File(picture.getParent(), "missing.png").getPath()));
	}

	@Test
	public void dailyNotificationFiresAt0830Gmt8AndIsCancelled() {
		long now = System.currentTimeMillis();
		// "08:30" is the time of day, and the tag "7" serves both as the notification id and as
		// the key for delNotification.
		AppPlatform.addNotification("t", "c", "", "08:30", "7");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The trigger time is read in GMT+8 whatever the machine's zone, so 08:30 there is 00:30
		// UTC.
		Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));
		// The first trigger is the next 08:30 after now, never more than 86,400,000 ms (one day)
		// ahead, and it then repeats every day.
		assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + 86400000);
		assertEquals(86400000, alarm.getIntervalMs());

		// fireAlarm sends the alarm's broadcast, and running the looper lets LocalNotifyReceiver
		// post notification 7.
		alarms.fireAlarm(alarm);
		shadowMainLooper().idle();
		Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
		assertEquals("t", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("c", notification.extras.getString(Notification.EXTRA_TEXT));

		AppPlatform.delNotification("7");
		// delNotification is expected to remove the scheduled alarm, leaving none.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
