/*
 * Gives each test class a fresh AppActivity that Robolectric has created, started and resumed. Lua
 * calls and DYDPlatform calls are read back by filtering ShadowLog on their tags, so tests check
 * text rather than real side effects.
 */
package org.cocos2dx.lua;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the program as Android does and reads what Lua and the SDK stand-in were given. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void launch() throws Exception {
		// AppPlatform's statics outlive a test: each starts before initSDK, as the game does.
		Field ready = AppPlatform.class.getDeclaredField("isGameLogicReady");
		ready.setAccessible(true);
		ready.set(null, false);
		// setup runs create, start, postCreate, resume and visible, so AppPlatform.init has run
		// before the test body starts.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	/** Lua's calls, as "function: value", from the bridge stand-in's log. */
	protected static List<String> lua() {
		return logs("Cocos2dxLuaJavaBridge");
	}

	/** What the SDK stand-in was handed. */
	protected static List<String> sdk() {
		return logs("DYDPlatform");
	}

	private static List<String> logs(String tag) {
		// Entries come back in logging order, which lets tests index them; for example,
		// lua().get(1) is the second Lua call.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}
}
