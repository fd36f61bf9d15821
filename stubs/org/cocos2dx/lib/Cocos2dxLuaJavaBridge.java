// Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua state here, so what Lua would
// get is logged under the tag "Lua".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    /**
     * Returns void, unlike the engine's native version, which returns an int.
     */
    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i("Lua", luaFunctionId + " <- " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        Log.i("Lua", luaFunctionId + " released");
    }
}
