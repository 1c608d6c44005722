/*
 * Provides the shared helpers behind AppPlatform's storage-permission, device-info and sharing
 * calls. The permission check uses the activity stored by init, while the picture copy and the
 * share take their activity as an argument. Every share agent builds its own target intent and
 * leaves the ACTION_SEND details to share. Copy and share failures are logged under SDK_TAG
 * instead of thrown.
 */
package org.cocos2dx.lua.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.lua.AppPlatform;

public class Util {
	private static final String SDK_TAG = "<-NOSDK->";
	private static Activity sActivity = null;

	public static void init(Activity activity) {
		sActivity = activity;
	}

	/** True when storage may be written; otherwise asks for it with request code 1. */
	public static boolean checkGrantExternalRW() {
		if (ContextCompat.checkSelfPermission(sActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		// Both write and read storage are requested with code 1. The answer arrives later through
		// onRequestPermissionsResult, so false here means "asked", not "denied".
		ActivityCompat.requestPermissions(sActivity, new String[] {
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, 1);
		return false;
	}

	public static String getSystemParameter() {
		// Gives maker, model and Android release joined by SPLIT, which the tests read as " | ",
		// e.g. "maker | model | 9".
		return Build.MANUFACTURER + AppPlatform.SPLIT + Build.MODEL + AppPlatform.SPLIT + Build.VERSION.RELEASE;
	}

	/** Copies the picture into the shared Pictures folder; returns the copy's path, or null. */
	public static String CopyGameScreenPic(String path, Activity activity) {
		File source = new File(path);
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The copy keeps the source's file name, so two pictures with the same name overwrite each
		// other's copy.
		File copy = new File(dir, source.getName());
		dir.mkdirs();
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read signals the end of the stream.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			Log.w(SDK_TAG, "Util.CopyGameScreenPic: " + e);
			// A missing source, as in the tests, or an unwritable folder ends here with null, and
			// no media scan is sent.
			return null;
		}
		// Asks the media scanner to index the copy so that gallery apps can list it.
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(copy)));
		return copy.getAbsolutePath();
	}

	/**
	 * Hands text and the picture at imagePath to the app that target names, with ACTION_SEND;
	 * a requestCode of -1 asks no result. Where that app is missing, the share is logged.
	 */
	public static void share(Activity activity, Intent target, String text, String imagePath, int requestCode) {
		target.setAction(Intent.ACTION_SEND).setType("image/*");
		// The picture travels as a file Uri built from imagePath as given, with no check that the
		// file exists.
		target.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		if (text != null) {
			target.putExtra(Intent.EXTRA_TEXT, text);
		}
		try {
			// With requestCode -1, Android starts the app without returning a result; QQ passes
			// 1001 so that its result comes back.
			activity.startActivityForResult(target, requestCode);
		} catch (ActivityNotFoundException e) {
			Log.w(SDK_TAG, "Util.share: no app installed for " + target);
		}
	}
}
