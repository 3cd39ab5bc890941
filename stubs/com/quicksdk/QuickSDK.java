// Stand-in for the channel SDK's entry point: keeps the game's login notifier; this channel
// has no exit dialog of its own.
package com.quicksdk;

import com.quicksdk.notifier.LoginNotifier;

public class QuickSDK {
    private static final QuickSDK INSTANCE = new QuickSDK();
    private LoginNotifier loginNotifier;

    public static QuickSDK getInstance() {
        return INSTANCE;
    }

    public boolean isShowExitDialog() {
        return false;
    }

    public QuickSDK setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
        return this;
    }

    LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }
}
