/*
 * Splash screen shown through the QuickSDK splash base class on a white background; when the
 * splash ends, it starts AppActivity and finishes itself.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;

public class QkSplashActivity extends QuickSdkSplashActivity {

    private static String TAG = "Legend";
    /**
     * Set in onSplashStop and cleared in enterMygame, so enterMygame only works after onSplashStop
     * has run.
     */
    static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * 设置欢迎页结束回调，游戏进入页面
     *
     */
    @Override
    public void onSplashStop() {
        Log.i(TAG, "---->onSplashStop------------>");
        instance = this;
        enterMygame();
    }

    /**
     * 跳转到游戏界面
     */
    public void enterMygame() {
        Log.i(TAG, "==== EnterMyGame ====");
        Intent intent = new Intent(instance, AppActivity.class);
        startActivity(intent);
        // Finishing the splash removes it from the back stack, so going back from the game does
        // not return here.
        instance.finish();
        instance = null;
    }
}
