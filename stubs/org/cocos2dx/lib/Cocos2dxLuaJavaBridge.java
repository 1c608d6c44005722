/*
 * Stand-in for the Cocos2d-x Lua-Java bridge: there is no Lua here, so a call to a Lua global
 * function is logged (tag "Cocos2dxLuaJavaBridge", "name: value") for a run or a test to read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + ": " + value);
		// Fixed 0; the engine returns Lua's result.
		return 0;
	}
}
