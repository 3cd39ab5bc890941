// Stand-in for the channel SDK's lifecycle calls: exit only logs that the SDK was told.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void exit(Activity activity) {
        Log.i("QuickSDK", "exit");
    }
}
