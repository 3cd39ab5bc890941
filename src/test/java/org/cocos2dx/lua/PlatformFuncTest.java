/*
 * Drives LuaJavaBridge.callPlatformFunc with JSON commands selected by func and checks the
 * effects: messages delivered to Lua handle 7, lines logged under QuickSDK, toasts and dialogs,
 * and the exit and restart paths. call idles the main looper after each command so posted work has
 * run before asserting, and stop resets the static state tests change, which would otherwise carry
 * into the next test.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformFuncTest {
    private AppActivity app;

    @Before
    public void start() throws Exception {
        app = AppLaunch.launch();
        LuaJavaBridge.setPlatfromListener(7);
    }

    @After
    public void stop() {
        ExitTrap.remove();
        // platformid returns to 100, the id getConfigString platform_id reports after launch.
        PlatformSDK.mShowExit = false;
        PlatformSDK.platformid = "100";
    }

    private static void call(String json) {
        LuaJavaBridge.callPlatformFunc(json);
        AppLaunch.idle();
    }

    /**
     * Strips the "function 7 <- " prefix from the last message delivered to Lua; throws if there
     * was none.
     */
    private static String lastToLua() {
        List<String> received = AppLaunch.logs("Lua");
        return received.get(received.size() - 1).substring("function 7 <- ".length());
    }

    private static String sdkLog() {
        return String.join("\n", AppLaunch.logs("QuickSDK"));
    }

    @Test
    public void loginHandsTheSdkUserToLua() throws Exception {
        // The stored serverVersion is expected to be copied into the login JSON.
        YileUtil.setStringForKey(app, "serverVersion", "5");
        call("{\"func\":\"login\"}");
        // Layout: event name, login JSON, then an auth URL built from centerUrl.
        String[] message = lastToLua().split("\\|");
        assertEquals("onLoginZk", message[0]);
        JSONObject login = new JSONObject(message[1]);
        assertTrue(login.getString("accountId").startsWith("guest-"));
        assertEquals("5", login.getString("serverVersion"));
        assertEquals(1, login.getInt("versionCode"));
        assertEquals(PlatformSDK.centerUrl + "playerAuthKly", message[2]);
    }

    @Test
    public void testloginSendsTheAccountToTheTestOrPlainAuth() throws Exception {
        call("{\"func\":\"testlogin\",\"account\":\"a1\",\"password\":\"p1\"}");
        String[] message = lastToLua().split("\\|");
        JSONObject login = new JSONObject(message[1]);
        assertEquals("a1", login.getString("accountId"));
        assertEquals("p1", login.getString("token"));
        assertEquals(PlatformSDK.centerUrl + "playerAuth", message[2]);

        // With platformid 888 the auth URL switches from playerAuth to playerAuthTest.
        PlatformSDK.platformid = "888";
        call("{\"func\":\"testlogin\",\"account\":\"a1\",\"password\":\"p1\"}");
        assertTrue(lastToLua().endsWith("|" + PlatformSDK.centerUrl + "playerAuthTest"));
    }

    @Test
    public void logoutAndRelogin() {
        call("{\"func\":\"login\"}");
        call("{\"func\":\"logout\"}");
        // The logout is expected to log the guest account that the earlier login used.
        assertTrue(sdkLog().contains("logout guest-"));
        call("{\"func\":\"relogin\"}");
        assertEquals("onChangeAccount|true", lastToLua());
    }

    @Test
    public void payPassesTheOrderAndRoleAndIsUnpaid() {
        // Values arrive as JSON strings; the log shows amount as 6.0, so it becomes a number,
        // while count stays 3 and price 6.5. cpOrderID is repeated in extrasParams, and vipLevel
        // is 0 because the call gave none.
        call("{\"func\":\"pay\",\"goodsID\":\"g1\",\"goodsName\":\"gems\",\"cpOrderID\":\"o1\",\"count\":\"3\","
                + "\"amount\":\"6\",\"price\":\"6.5\",\"gameRoleID\":\"r1\",\"gameRoleName\":\"hero\"}");
        String pay = sdkLog();
        assertTrue(pay, pay.contains("goodsID=g1, goodsName=gems, cpOrderID=o1, count=3, amount=6.0, price=6.5"));
        assertTrue(pay, pay.contains("extrasParams={\"cpOrderID\":\"o1\"}"));
        assertTrue(pay, pay.contains("gameRoleID=r1, gameRoleName=hero"));
        assertTrue(pay, pay.contains("vipLevel=0"));
        assertTrue(pay, pay.endsWith(": unpaid"));
    }

    @Test
    public void payWithABadCountIsNotSent() {
        // count "many" is no number, so the order never reaches the SDK.
        call("{\"func\":\"pay\",\"goodsID\":\"g1\",\"count\":\"many\",\"amount\":\"6\",\"price\":\"6\"}");
        assertEquals("", sdkLog());
    }

    @Test
    public void submitExtendDataNeedsEveryKeyAndARoleName() throws Exception {
        JSONObject role = new JSONObject();
        for (String key : new String[] {"subType", "serverID", "serverName", "gameRoleName", "gameRoleID",
                "gameRoleBalance", "vipLevel", "gameRoleLevel", "partyName", "roleCreateTime", "partyId",
                "gameRoleGender", "gameRolePower", "partyRoleId", "partyRoleName", "professionId", "profession",
                "friendlist", "accountId"}) {
            // Each value names its key, so every field can be found in the logged role.
            role.put(key, key + "-v");
        }
        role.put("func", "submitExtendData");
        call(role.toString());
        assertTrue(sdkLog(), sdkLog().contains("serverID=serverID-v, serverName=serverName-v, gameRoleName=gameRoleName-v"));
        assertTrue(sdkLog(), sdkLog().contains("friendlist=friendlist-v"));

        // Dropping partyId, then restoring it but emptying gameRoleName, must each block the SDK
        // call, leaving one logged line.
        role.remove("partyId");
        call(role.toString());
        role.put("partyId", "p").put("gameRoleName", "");
        call(role.toString());
        assertEquals(1, AppLaunch.logs("QuickSDK").size());
    }

    @Test
    public void alertShowsAToastShortUnderThreeSeconds() {
        // time 2 gives LENGTH_SHORT and 3 LENGTH_LONG; an alert without msg shows nothing, so the
        // count stays 2.
        call("{\"func\":\"alert\",\"msg\":\"hi\",\"time\":2}");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        call("{\"func\":\"alert\",\"msg\":\"long\",\"time\":3}");
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        call("{\"func\":\"alert\",\"time\":2}");
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void toolBarShowsAndHides() {
        call("{\"func\":\"showToolBar\"}");
        // Extend logs the toolbar state on every call, so the last line reflects the latest
        // command.
        assertTrue(sdkLog().endsWith("toolbar shown: true"));
        call("{\"func\":\"hideToolBar\"}");
        assertTrue(sdkLog().endsWith("toolbar shown: false"));
    }

    @Test
    public void showExitOpensOneDialogWhoseButtonsOrBackStayOrQuit() {
        call("{\"func\":\"showExit\"}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle());
        // A second showExit while the dialog is open reuses it instead of stacking another.
        call("{\"func\":\"showExit\"}");
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // The positive button keeps the game running and dismisses the dialog, after which
        // showExit builds a new one; back behaves the same.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLaunch.idle();
        assertFalse(dialog.isShowing());
        call("{\"func\":\"showExit\"}");
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);

        again.onBackPressed();
        AppLaunch.idle();
        call("{\"func\":\"showExit\"}");
        AlertDialog third = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(again, third);
        // Installed only now because quitting runs System.exit from work done on idle; the last
        // QuickSDK line shows the SDK was still told to exit.
        ExitTrap.install();
        third.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertThrows(ExitTrap.Exited.class, AppLaunch::idle);
        assertTrue(sdkLog().endsWith("exit"));
    }

    @Test
    public void exitKillsBackgroundProcessesAndEnds() {
        ExitTrap.install();
        // exit is expected to kill the app's own background processes, which the shadow records by
        // package, and end the process with status 0.
        assertEquals(0, assertThrows(ExitTrap.Exited.class, () -> call("{\"func\":\"exit\"}")).status);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals(app.getPackageName(), shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void restartStartsTheLauncherAndEnds() {
        ExitTrap.install();
        // The launcher intent and the finishing flag are recorded before the process ends, so both
        // are checked after the trap fires.
        assertThrows(ExitTrap.Exited.class, () -> call("{\"func\":\"restart\"}"));
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(QkSplashActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(app.isFinishing());
    }

    @Test
    public void badJsonIsLoggedAndNothingIsDone() {
        // Both truncated JSON and JSON without func are logged as errors under Legend with no SDK
        // call; the only Lua message is onInit from setting the listener.
        call("{\"func\":");
        call("{\"msg\":\"no func\"}");
        assertEquals(2, AppLaunch.logs("Legend").stream().filter(m -> m.equals("Json解析错误")).count());
        assertEquals("", sdkLog());
        assertEquals(1, AppLaunch.logs("Lua").size());
    }
}
