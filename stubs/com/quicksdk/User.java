// Stand-in for the channel SDK's account service: a guest sign-in with a new uid and token,
// handed to the login notifier registered with QuickSDK; no channel server is asked.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();
    private UserInfo user;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        user = new UserInfo("guest-" + UUID.randomUUID(), UUID.randomUUID().toString());
        Log.i("QuickSDK", "login " + user.getUID());
        LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
        if (notifier != null) {
            notifier.onSuccess(user);
        }
    }

    public void logout(Activity activity) {
        Log.i("QuickSDK", "logout " + (user == null ? "(none)" : user.getUID()));
        user = null;
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i("QuickSDK", "setGameRoleInfo " + roleInfo + " isCreateRole=" + isCreateRole);
    }
}
