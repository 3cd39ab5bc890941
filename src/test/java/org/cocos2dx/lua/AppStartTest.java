/*
 * Checks the start-up chain: the splash shows white and, once the looper idles, starts AppActivity
 * and finishes; a launched AppActivity becomes both the static instance and the Cocos2dx context;
 * and setting a Lua listener delivers onInit with its fields in a fixed order.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashShowsWhiteThenStartsTheGame() {
        QkSplashActivity splash = Robolectric.buildActivity(QkSplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash's only content child is a plain view whose background is cast to
        // ColorDrawable to read its colour.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        AppLaunch.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameActivityCapturesItsContextAndStartsTheSdk() throws Exception {
        AppLaunch.launch();
        LuaJavaBridge.showActivityIndicator("wait");
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        // A second launch stands for a new process; the spinner from the first app must then be
        // gone.
        AppActivity app = AppLaunch.launch();
        assertFalse(spinner.isShowing());
        assertSame(app, AppActivity.instance);
        assertSame(app, Cocos2dxActivity.getContext());
        assertEquals("android", LuaJavaBridge.getConfigString("platform_tag"));
    }

    @Test
    public void listenerReceivesOnInitWithItsFieldsInOrder() throws Exception {
        AppLaunch.launch();
        // 7 is the Lua function handle; the bridge logs each delivery under Lua as "function 7 <-
        // " followed by pipe-separated fields.
        LuaJavaBridge.setPlatfromListener(7);
        String received = AppLaunch.logs("Lua").get(0);
        // split takes a regex, so the pipe is escaped.
        String[] fields = received.substring("function 7 <- ".length()).split("\\|");
        assertEquals("onInit", fields[0]);
        assertEquals("test", fields[1]);
        assertEquals("100", fields[2]);
        assertEquals("RXDL", fields[3]);
        assertEquals(Build.VERSION.RELEASE, fields[4]);
        assertEquals(Build.MANUFACTURER, fields[5]);
        // 36 characters is the length of a hyphenated UUID string.
        assertEquals(36, fields[6].length());
        assertEquals(Build.MODEL, fields[7]);
        assertEquals(PlatformSDK.centerUrl, fields[8]);
    }

    @Test
    public void messagesWithNoListenerAreDropped() throws Exception {
        AppLaunch.launch();
        // Handle 0 means no listener, so nothing may be logged under Lua.
        LuaJavaBridge.setPlatfromListener(0);
        assertTrue(AppLaunch.logs("Lua").isEmpty());
    }
}
