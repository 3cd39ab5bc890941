// Stand-in for the channel SDK's extension calls: keeps and logs whether the toolbar shows.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Extend {
    private static final Extend INSTANCE = new Extend();
    private boolean toolBarShown;

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void callFunction(Activity activity, int funcType) {
        if (funcType == FuncType.SHOW_TOOLBAR || funcType == FuncType.HIDE_TOOLBAR) {
            toolBarShown = funcType == FuncType.SHOW_TOOLBAR;
        }
        Log.i("QuickSDK", "callFunction " + funcType + ", toolbar shown: " + toolBarShown);
    }
}
