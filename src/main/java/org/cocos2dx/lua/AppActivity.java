/*
 * Game activity: on creation it publishes itself as instance, forwards each successful SDK login's
 * UID and token to PlatformSDK.doLogin, then starts PlatformSDK.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initSDK, so anything reading instance during that call already sees this
        // activity.
        instance = this;
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                PlatformSDK.doLogin(userInfo.getUID(), userInfo.getToken());
            }
        });
        PlatformSDK.initSDK(this);
    }
}
