// Stand-in for the Cocos2d-x engine's Java-to-Lua bridge: there is no Lua state here, so the
// string meant for the Lua function behind the handle is logged, showing what Lua received.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i("Lua", "function " + luaFunctionId + " <- " + value);
        // Always 0 here; the real native bridge returns the Lua function's result.
        return 0;
    }
}
