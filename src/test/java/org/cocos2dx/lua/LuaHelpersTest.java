/*
 * Exercises LuaJavaBridge's helper calls against a freshly launched AppActivity: URLs and toasts,
 * config strings and versions, network state, the loading spinner, APK install, external storage,
 * and behaviour once the captured context is cleared. Each test sets the shadowed system state,
 * calls the static bridge method and checks the resulting intent, toast, dialog or return value.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LuaHelpersTest {
    private AppActivity app;

    @Before
    public void start() throws Exception {
        // launch also gives LuaJavaBridge its context, which every helper below needs.
        app = AppLaunch.launch();
    }

    @Test
    public void openUrlAndShowToast() {
        LuaJavaBridge.openURL("http://example.org/a");
        // getNextStartedActivity consumes the intent it returns, so each read sees only activities
        // started since the last one.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/a", view.getDataString());
        // A duration of 5 is expected to give LENGTH_LONG.
        LuaJavaBridge.showToast("saved", 5);
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void configStringsAndVersions() {
        // 36 is the length of a hyphenated UUID string; the versions are those the test build
        // reports, as strings here and again through getVersion and getVersionCode.
        assertEquals(36, LuaJavaBridge.getConfigString("system_code").length());
        assertEquals(YileUtil.getSystemName(), LuaJavaBridge.getConfigString("system_name"));
        assertEquals("android", LuaJavaBridge.getConfigString("platform_tag"));
        assertEquals("100", LuaJavaBridge.getConfigString("platform_id"));
        assertEquals("1.0", LuaJavaBridge.getConfigString("version"));
        assertEquals("1", LuaJavaBridge.getConfigString("version_code"));
        assertEquals("", LuaJavaBridge.getConfigString("channel"));
        assertEquals("1.0", LuaJavaBridge.getVersion());
        assertEquals(1, LuaJavaBridge.getVersionCode());
    }

    @Test
    public void netStateIsNoneWifiOrMobile() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Expected mapping: connected Wi-Fi 1, connected mobile 2, a disconnected network or none
        // at all 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, LuaJavaBridge.getNetState());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, LuaJavaBridge.getNetState());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(0, LuaJavaBridge.getNetState());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, LuaJavaBridge.getNetState());
    }

    @Test
    public void activityIndicatorShowsFromLuasThreadAndHides() throws Exception {
        // Called off the main thread as Lua would; the spinner is checked only after the thread
        // joins and the main looper runs whatever the call posted.
        Thread lua = new Thread(() -> LuaJavaBridge.showActivityIndicator("Loading"));
        lua.start();
        lua.join();
        AppLaunch.idle();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        LuaJavaBridge.hideActivityIndicator();
        assertFalse(spinner.isShowing());
        // A second hide with nothing showing must not throw.
        LuaJavaBridge.hideActivityIndicator();
    }

    @Test
    public void installApkViewsAnExistingFileOnly() throws Exception {
        // A missing file must start no activity, while an existing file, here a single byte, gets
        // the package installer intent.
        LuaJavaBridge.installApk(new File(app.getCacheDir(), "missing.apk").getPath());
        assertNull(shadowOf(app).getNextStartedActivity());
        File apk = new File(app.getCacheDir(), "update.apk");
        Files.write(apk.toPath(), new byte[] {1});
        LuaJavaBridge.installApk(apk.getPath());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        // After starting the installer the bridge is expected to kill its own process;
        // ShadowProcess records that instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void sdCardFollowsTheStorageState() {
        // ShadowEnvironment decides what Environment reports; with the card removed the path is
        // the empty string, not null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(LuaJavaBridge.existSDCard());
        assertEquals(Environment.getExternalStorageDirectory().getPath(), LuaJavaBridge.getSDCardPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(LuaJavaBridge.existSDCard());
        assertEquals("", LuaJavaBridge.getSDCardPath());
    }

    @Test
    public void helpersDoNothingWithoutACapturedContext() throws Exception {
        // This first print shows logging works, so the missing "lost" line later proves the
        // cleared context, not broken logging.
        LuaJavaBridge.CCPrintJ("from lua");
        assertTrue(AppLaunch.logs("Legend").contains("from lua"));
        Field context = LuaJavaBridge.class.getDeclaredField("mContext");
        context.setAccessible(true);
        // Clearing the static field stands for a bridge that never captured a context; every call
        // below must return its empty default without throwing.
        context.set(null, null);
        LuaJavaBridge.CCPrintJ("lost");
        LuaJavaBridge.showToast("lost", 1);
        LuaJavaBridge.openURL("http://example.org/");
        LuaJavaBridge.callPlatformFunc("{\"func\":\"alert\",\"msg\":\"lost\",\"time\":1}");
        assertEquals("", LuaJavaBridge.getConfigString("platform_tag"));
        assertEquals(0, LuaJavaBridge.getNetState());
        assertEquals("", LuaJavaBridge.getVersion());
        assertEquals(0, LuaJavaBridge.getVersionCode());
        // Idle so anything the calls posted would have run before checking that nothing happened.
        AppLaunch.idle();
        assertFalse(AppLaunch.logs("Legend").contains("lost"));
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
