/*
 * Test helper shared by the Robolectric suites: launch drives the splash to its hand-over, builds
 * AppActivity from the intent the splash started and points LuaJavaBridge at it; idle drains the
 * main looper, and logs reads ShadowLog.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does: the launcher's splash, then the activity that it starts. */
final class AppLaunch {
    static AppActivity launch() throws Exception {
        QkSplashActivity splash = Robolectric.buildActivity(QkSplashActivity.class).setup().get();
        // Runs what the splash posted to the main looper; the started intent is read only
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        AppActivity app = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        // LuaJavaBridge captures the context once per process; each test stands for a new process.
        Field context = LuaJavaBridge.class.getDeclaredField("mContext");
        context.setAccessible(true);
        // A static field, so the receiver is null; each launch replaces whatever an earlier one
        // left.
        context.set(null, app);
        return app;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the app logged under the tag, e.g. "Lua" for what Lua received. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
