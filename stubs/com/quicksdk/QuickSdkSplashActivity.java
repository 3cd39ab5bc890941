// Stand-in for the channel SDK's splash screen: shows a plain view in getBackgroundColor(),
// then calls onSplashStop() from the main looper.
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                onSplashStop();
            }
        });
    }

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();
}
