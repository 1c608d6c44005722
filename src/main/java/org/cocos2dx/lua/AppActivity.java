/*
 * Ties the Android lifecycle to AppPlatform. onCreate hands the activity to AppPlatform.init, and
 * each later callback first runs the superclass step, then passes the same arguments to
 * AppPlatform's static method of the same name. The tests show these calls going on to
 * DYDPlatform's matching methods.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The program's start: hands itself to AppPlatform and forwards the lifecycle to it. */
public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the superclass call, and making it first means the activity is fully
		// created before AppPlatform.init stores it.
		super.onCreate(savedInstanceState);
		AppPlatform.init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppPlatform.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppPlatform.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppPlatform.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppPlatform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppPlatform.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppPlatform.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppPlatform.onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppPlatform.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes on, whatever its request code; the tests show one result reaching both
		// QQEntryAgent's check for its own code and DYDPlatform.
		AppPlatform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Storage requests made by Util.checkGrantExternalRW come back here with code 1, and the
		// tests expect Lua to hear success or fail.
		AppPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
