/*
 * Bridges the Lua game layer to the QuickSDK account, payment, role-reporting and exit services,
 * all through static methods that act on AppActivity.instance. Login data leaves Java as
 * pipe-separated command strings handed to LuaJavaBridge.pushPlatformFunc, in the form
 * "onLoginZk|<json>|<url>". The JSON carries device facts, the SDK token and versions read from
 * YileUtil's preferences. Payments and role reports go the other way: Lua-supplied strings are
 * packed into OrderInfo and GameRoleInfo for the SDK. The static mShowExit flag is the only state
 * shared across calls, and it keeps at most one exit prompt alive.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.quicksdk.Extend;
import com.quicksdk.FuncType;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK {
    private static String TAG = "Legend";
    public static String platform = "test";
    /**
     * Sent as the "sku" field of every login payload.
     */
    public static String sku = "RXDL";
    /**
     * Sent as "dist" in login payloads; onLogin switches to the test auth endpoint when this
     * equals "888".
     */
    public static String platformid = "100";
    /**
     * Base for every server endpoint: login and payment URLs append a path segment to it, and it
     * is also echoed to Lua as "centerurl".
     */
    public static String centerUrl = "http://gamecenter.example:93/api/";

    private static String mZoneId;
    private static String mZoneName;
    private static String mRoleId;
    private static String mRoleName;
    private static String mRoleLevel;
    private static boolean refreshed;
    /**
     * Set while an exit prompt is open so that repeated calls to exitSDK do nothing; it is cleared
     * whenever the prompt closes without exiting.
     */
    public static boolean mShowExit;

    /**
     * Does no SDK setup itself; it only logs and asks LuaJavaBridge to hide the activity
     * indicator.
     */
    public static void initSDK(final Activity sActivity){
        System.out.println("initSDK");
        LuaJavaBridge.hideActivityIndicator();
    }
    /**
     * Builds the same login payload as onLogin but always targets the playerAuthKly endpoint, with
     * no test-endpoint switch. deviceId comes from YileUtil.getUUID, so it differs on every call.
     * A JSONException only prints a stack trace, and nothing is pushed to Lua.
     */
    public static void doLogin(String accountId, String token) {
        try {
            Activity activity = AppActivity.instance;
            JSONObject obj=new JSONObject();
            obj.put("deviceOs", Build.VERSION.RELEASE);
            obj.put("deviceVender",Build.MANUFACTURER);
            obj.put("deviceId", YileUtil.getUUID(activity));
            obj.put("deviceType", Build.MODEL);
            obj.put("token", token);
            obj.put("accountId", accountId);
            obj.put("sku", sku);
            // Both versions default to "0" when nothing has been stored under these keys in the
            // LoginPrefsFile preferences.
            obj.put("serverVersion", YileUtil.getStringForKey(activity, "serverVersion", "0"));
            obj.put("anncVersion", YileUtil.getStringForKey(activity, "anncVersion", "0"));
            obj.put("dist", platformid);
            obj.put("versionCode",YileUtil.getVersionCode(activity));
            obj.put("version", YileUtil.getVersion(activity));
            obj.put("centerurl", centerUrl);
            String url = centerUrl+"playerAuthKly";
            // The command has three pipe-separated fields: the command name, the JSON payload and
            // the auth URL.
            String cmd = "onLoginZk|"+obj.toString()+"|"+url;
            LuaJavaBridge.pushPlatformFunc(cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the SDK login on AppActivity.instance rather than on the passed activity; no login
     * result is returned here.
     */
    public static void loginSDK(final Activity sActivity){
        User.getInstance().login(AppActivity.instance);
    }

    /**
     * Order matters here: the SDK session is ended before Lua is told of the account change.
     */
    public static void reloginSDK(final Activity sActivity){
        logoutSDK(sActivity);
        LuaJavaBridge.pushPlatformFunc("onChangeAccount|true");
    }

    /**
     * Converts Lua's all-string arguments into an SDK order and role snapshot, then starts payment
     * on AppActivity.instance. count must parse as an int, and amount and price as floats, or a
     * NumberFormatException escapes before the SDK is called; for example, count "1", amount "6.0"
     * and price "6" all parse.
     */
    public static void payForVcoin(final Activity sActivity, final String goodsID, final String goodsName, final String cpOrderID, final String count,
                                   final String amount, final String price,final String goodsdesc, final String gameRoleID,
                                   final String gameRoleName, final String gameRoleLevel, final String serverID, final String serverName, final String vipLevel,
                                   final String gameRoleBalance, final String partyName) {
        String url = centerUrl+"klyPayCallBack";
        Log.i(TAG, "====payforvcoin:"+url);
        // The extras JSON holds only the game order id, e.g. {"cpOrderID":"A123"}.
        Map<String, String> extrasParams = new HashMap<String, String>();
        extrasParams.put("cpOrderID", cpOrderID);
        String jsonstr = JSON.toJSONString(extrasParams);
        // Milliseconds are divided down to whole seconds, e.g. 12345678 becomes "12345"; the
        // result is used as the role creation time.
        String current = Long.toString(System.currentTimeMillis()/1000);
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setGoodsID(goodsID);
        orderInfo.setGoodsName(goodsName);
        orderInfo.setCpOrderID(cpOrderID);
        orderInfo.setCount(Integer.parseInt(count));
        orderInfo.setAmount(Float.parseFloat(amount));
        orderInfo.setPrice(Float.parseFloat(price));
        orderInfo.setGoodsDesc(goodsdesc);
        orderInfo.setExtrasParams(jsonstr);
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setGameRoleID(gameRoleID);
        roleInfo.setGameRoleName(gameRoleName);
        roleInfo.setGameUserLevel(gameRoleLevel);
        roleInfo.setServerID(serverID);
        roleInfo.setServerName(serverName);
        roleInfo.setVipLevel(vipLevel);
        roleInfo.setGameBalance(gameRoleBalance);
        roleInfo.setPartyName(partyName);
        roleInfo.setRoleCreateTime(current);
        Payment.getInstance().pay(AppActivity.instance, orderInfo, roleInfo);
    }

    /**
     * Reports the current role to the SDK through User.setGameRoleInfo. A call with an empty role
     * name returns before anything is built, so nothing is reported until Lua supplies a name.
     */
    public static void submitExtendData(final Activity sActivity,final String subType, final String serverID, final String serverName, final String gameRoleName,final String gameRoleID,
                                        final String gameRoleBalance, final String vipLevel, final String gameRoleLevel, final String partyName, final String roleCreateTime, final String partyId,
                                        final String gameRoleGender, final String gameRolePower, final String partyRoleId, final String partyRoleName, final String professionId, final String profession,
                                        final String friendlist, final String accountId)
    {
        if(gameRoleName.equals("")){
            return;
        }
        // A null creation time falls back to the current time in seconds; any other value, even an
        // empty one, is passed through unchanged.
        String current = roleCreateTime == null ? Long.toString(System.currentTimeMillis()/1000) : roleCreateTime ;

        Log.i(TAG, "submitExtendData:"+current);
        Log.i(TAG, "partyName: "+partyName);

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverID);
        gameRoleInfo.setServerName(serverName);
        gameRoleInfo.setGameRoleName(gameRoleName);
        gameRoleInfo.setGameRoleID(gameRoleID);
        gameRoleInfo.setGameBalance(gameRoleBalance);
        gameRoleInfo.setVipLevel(vipLevel);
        gameRoleInfo.setGameUserLevel(gameRoleLevel);
        gameRoleInfo.setPartyName(partyName);
        gameRoleInfo.setRoleCreateTime(current);
        gameRoleInfo.setPartyId(partyId);
        gameRoleInfo.setGameRoleGender(gameRoleGender);
        gameRoleInfo.setGameRolePower(gameRolePower);
        gameRoleInfo.setPartyRoleId(partyRoleId);
        gameRoleInfo.setPartyRoleName(partyRoleName);
        gameRoleInfo.setProfessionId(professionId);
        gameRoleInfo.setProfession(profession);
        gameRoleInfo.setFriendlist(friendlist);
        User.getInstance().setGameRoleInfo(AppActivity.instance, gameRoleInfo, true);
    }

    /**
     * YileUtil.showToast maps a time below 3 to a short toast and 3 or more to a long one.
     */
    public static void showAlert(final Activity sActivity, final String msg, final int time) {
        YileUtil.showToast(sActivity, msg, time);
    }

    /**
     * Always goes through exitSDK, whose mShowExit guard decides whether a prompt appears.
     */
    public static void showExit(final Activity sActivity, final boolean isingame) {
    	exitSDK(sActivity);
    }

    public static void switchToolBar(final Activity sActivity, final boolean isShow) {
        // Shows or hides the SDK's floating toolbar through Extend's function-call interface.
        Extend.getInstance().callFunction(sActivity, isShow ? FuncType.SHOW_TOOLBAR : FuncType.HIDE_TOOLBAR);
    }

    /**
     * Chooses the auth endpoint from platformid, then pushes the same "onLoginZk" command as
     * doLogin. For example, "888" gives centerUrl + "playerAuthTest", while "100" gives centerUrl
     * + "playerAuth". On a JSONException nothing is sent to Lua.
     */
    public static void onLogin(final String accountId, final String token) {
        Activity activity = AppActivity.instance;
        String url = "";

        try {
            if(platformid.equals("888")){
                url = centerUrl + "playerAuthTest";
            }
            else{
                url = centerUrl + "playerAuth";
            }
            JSONObject obj = new JSONObject();
            obj.put("deviceOs", Build.VERSION.RELEASE);
            obj.put("deviceVender", Build.MANUFACTURER);
            obj.put("deviceId", YileUtil.getUUID(activity));
            obj.put("deviceType", Build.MODEL);
            obj.put("token", token);
            obj.put("accountId", accountId);
            obj.put("sku", sku);
            obj.put("serverVersion", YileUtil.getStringForKey(activity, "serverVersion", "0"));
            obj.put("anncVersion", YileUtil.getStringForKey(activity, "anncVersion", "0"));
            obj.put("dist", platformid);
            obj.put("versionCode", YileUtil.getVersionCode(activity));
            obj.put("version", YileUtil.getVersion(activity));
            obj.put("centerurl", PlatformSDK.centerUrl);
            String cmd = "onLoginZk|" + obj.toString() + "|" + url;
            Log.d(TAG,"========PlatformSDK Java:onLoginZk==========");
            // the command carries the login token, so only the target url is logged
            Log.d(TAG, url);
            LuaJavaBridge.pushPlatformFunc(cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the SDK session for the given activity; reloginSDK relies on this running before Lua is
     * notified.
     */
    public static void logoutSDK(final Activity sActivity) {
        User.getInstance().logout(sActivity);
    }

    /**
     * Shows one exit prompt at a time. When the SDK reports that it has its own exit dialog, the
     * SDK exit is called and the flag is reset at once. Otherwise a local dialog is shown, and the
     * flag stays set until the player stays, cancels or quits.
     */
    public static void exitSDK(final Activity sActivity){
        if (mShowExit) {
            return;
        }
        // Set before any dialog is built, so a second call that arrives while the dialog is open
        // returns at the guard.
        mShowExit = true;

        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(AppActivity.instance);
            mShowExit = false;
        } else {
            // The positive button keeps the game running and clears the flag; the negative button
            // exits.
            new AlertDialog.Builder(AppActivity.instance)
                    .setTitle("退出游戏")
                    .setMessage("真的要狠心退出游戏吗?")
                    .setPositiveButton("再玩一会", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mShowExit = false;
                        }
                    })
                    .setNegativeButton("狠心退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // SDK exit runs first, then the activity finishes, then System.exit(0)
                            // ends the process, so nothing after this runs.
                            Sdk.getInstance().exit(AppActivity.instance);
                            sActivity.finish();
                            System.exit(0);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing by back or an outside tap must clear the flag too, or
                            // exitSDK would never show a prompt again.
                            mShowExit = false;
                        }
                    }).show();
        }
    }
}
