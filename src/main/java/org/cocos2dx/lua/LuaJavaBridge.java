/*
 * Bridges the Lua game scripts and the Android platform layer through static methods. Lua first
 * hands over a callback handle with setPlatfromListener, which stores it and immediately sends an
 * "onInit" message back through pushPlatformFunc on the GL thread. Lua sends requests to
 * callPlatformFunc as a JSON string whose "func" key picks an action, and that action runs on the
 * UI thread. The remaining methods are thin wrappers over YileUtil, each guarded by the shared
 * static activity context. Messages pushed before a listener is registered are silently dropped,
 * so registration must come first.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

//
// lua java class , methods are static
//
public class LuaJavaBridge {
    
	private static String TAG = "Legend";

	/**
	 * Assigned only here, when the class loads, so if AppActivity had no context at that moment
	 * every guarded method below returns early or returns its default for the life of the process.
	 */
	private static Cocos2dxActivity mContext = (Cocos2dxActivity) AppActivity.getContext();

    
	/**
	 * Lua function handle used by pushPlatformFunc; 0 means no listener, and pushed messages are
	 * discarded.
	 */
	private static int platformListener = 0;
	/**
	 * Becomes true once setPlatfromListener runs; nothing in this class sets it back to false.
	 */
	public static boolean setListener = false;

	/**
	 * Fields are positional and joined with "|", e.g.
	 * "onInit|<platform>|<platformid>|<sku>|<release>|<manufacturer>|<uuid>|<model>|<centerUrl>",
	 * so the Lua side must split them in this exact order.
	 */
	public static void initToLua(final Activity sActivity){
        Log.e(TAG,"Lua初始化完成");

        String version = Build.VERSION.RELEASE;
        String manufacturer = Build.MANUFACTURER;
        String uuid = YileUtil.getUUID(sActivity);
		String model = Build.MODEL;

        pushPlatformFunc( "onInit"+"|"+PlatformSDK.platform+
				"|"+PlatformSDK.platformid+
				"|"+PlatformSDK.sku+
				"|"+version+
				"|"+manufacturer+
				"|"+uuid+
				"|"+model+
				"|"+PlatformSDK.centerUrl);
		System.out.println("java call lua end ........");
    }


	public static void callPlatformFunc(final String dict)
	{
        Log.i(TAG, "---callPlatformFunc--");
		if (LuaJavaBridge.mContext == null) {
			return;
		}
		
		try {
			   // Parsing happens on the caller's thread: malformed JSON or a missing "func" key
			   // lands in the outer catch, and nothing is posted to the UI thread.
			   final  JSONObject jsonObject = new JSONObject(dict);
			   final  String func = jsonObject.getString("func");
			    
			   // The dispatch runs later on the UI thread; its exceptions, such as a missing key
			   // for "alert", are caught and logged inside run rather than reaching the caller.
			   LuaJavaBridge.mContext.runOnUiThread(new Runnable() {
				 public  void run() {
                 try {
                	 Log.i(TAG, "---callPlatformFunc is:--->"+func);
					 // A "func" value that matches no branch does nothing; "getChannelType" is
					 // matched but likewise has no action.
					 if(func.equals("login")){
                         PlatformSDK.loginSDK(mContext);
					 }
                     else if(func.equals("logout")){
                         PlatformSDK.logoutSDK(mContext);
                     }
					 else if(func.equals("getChannelType")){

					 }
					 else if(func.equals("testlogin")){
						 // optString yields "" for absent keys, so a missing account or password
						 // reaches onLogin as an empty string.
						 PlatformSDK.onLogin(jsonObject.optString("account"),jsonObject.optString("password"));
					 }
					 else if(func.equals("relogin")){
						 PlatformSDK.reloginSDK(mContext);
					 }
                     else if(func.equals("restart")){
						 restartApp();
                     }
                     else if(func.equals("exit")){
                    	 // Kills background processes of this app's own package before terminating
                    	 // the VM with status 0.
                    	 ActivityManager am = (ActivityManager)LuaJavaBridge.mContext.getSystemService(Context.ACTIVITY_SERVICE);
						 if (am != null) {
							 am.killBackgroundProcesses(LuaJavaBridge.mContext.getPackageName());
						 }
						 System.exit(0);
                     }

					 else if(func.equals("showExit")){
						 PlatformSDK.showExit(LuaJavaBridge.mContext,true);
					 }
					 else if(func.equals("pay")){

						 //支付接口
						 String goodsID = jsonObject.optString("goodsID");
                         String goodsName = jsonObject.optString("goodsName");
						 String cpOrderID = jsonObject.optString("cpOrderID");
						 String amount = jsonObject.optString("amount");
						 String count = jsonObject.optString("count");
						 String productOrignalPrice = jsonObject.optString("price");
						 String productDesc = jsonObject.optString("goodsdesc");
						 String dbid = jsonObject.optString("gameRoleID");
						 String rolename  = jsonObject.optString("gameRoleName");
						 String rolelv = jsonObject.optString("gameRoleLevel");
						 String serverid  = jsonObject.optString("serverID");
						 String servername = jsonObject.optString("serverName");
						 String vip  = jsonObject.optString("vipLevel");
						 String balance = jsonObject.optString("gameRoleBalance");
						 String party = jsonObject.optString("partyName");
						 // optString never returns null, so the real case is an empty value:
						 // {"vipLevel":""} becomes "0" before payment.
						 if(vip == null || vip.length() < 1){
							 vip = "0";
						 }
						 PlatformSDK.payForVcoin(LuaJavaBridge.mContext,goodsID,goodsName,cpOrderID,count,amount,productOrignalPrice,
								 productDesc,dbid,rolename,rolelv,serverid,servername,vip,balance,party);
                     }
					 else if(func.equals("submitExtendData")){
						 // Every one of the 19 keys is read with getString, so a single absent key
						 // aborts the whole submission; the local catch only logs it.
						 try {
							 String submitType = jsonObject.getString("subType");
							 String serverID = jsonObject.getString("serverID");
							 String serverName = jsonObject.getString("serverName");
							 String gameRoleName = jsonObject.getString("gameRoleName");
							 String gameRoleID = jsonObject.getString("gameRoleID");
							 String gameRoleBalance = jsonObject.getString("gameRoleBalance");
							 String vipLevel = jsonObject.getString("vipLevel");
							 String gameRoleLevel = jsonObject.getString("gameRoleLevel");
							 String partyName = jsonObject.getString("partyName");
							 String roleCreateTime = jsonObject.getString("roleCreateTime");
							 String partyId = jsonObject.getString("partyId");
							 String gameRoleGender = jsonObject.getString("gameRoleGender");
							 String gameRolePower = jsonObject.getString("gameRolePower");
							 String partyRoleId = jsonObject.getString("partyRoleId");
							 String partyRoleName = jsonObject.getString("partyRoleName");
							 String professionId = jsonObject.getString("professionId");
							 String profession = jsonObject.getString("profession");
							 String friendlist = jsonObject.getString("friendlist");
							 String aid = jsonObject.getString("accountId");
							 if(vipLevel == null || vipLevel.length() < 1){
								 vipLevel = "0";
							 }
							 PlatformSDK.submitExtendData(LuaJavaBridge.mContext, submitType,serverID,serverName,gameRoleName,gameRoleID,
									 gameRoleBalance,vipLevel,gameRoleLevel,partyName,roleCreateTime,partyId,gameRoleGender,
									 gameRolePower,partyRoleId,partyRoleName,professionId,profession,friendlist,aid);
						 } catch (JSONException e) {
							 e.printStackTrace();
						 }
					 }
					 else if(func.equals("alert")){
						 String msg =jsonObject.getString("msg");
						 // getInt throws if "time" is missing or not numeric; the catch in run
						 // logs it and no alert is shown.
						 int time = jsonObject.getInt("time");
						 PlatformSDK.showAlert(LuaJavaBridge.mContext,msg,time);
					 }
					 else if(func.equals("showToolBar")){
						 PlatformSDK.switchToolBar(LuaJavaBridge.mContext,true);
					 }
					 else if(func.equals("hideToolBar")){
						 PlatformSDK.switchToolBar(LuaJavaBridge.mContext,false);
					 }
				} catch (Exception e) {
					Log.e(TAG, "出错了");
					e.printStackTrace();
				}
				 }
			});
		} catch (JSONException e) {
			Log.e(TAG, "Json解析错误");
			e.printStackTrace();
		}
		
		
		
		
	}
    
	/**
	 * Logs only while the context exists, so Lua output is lost when the bridge has no activity.
	 */
	public static void CCPrintJ(String text){
    	
    	if (LuaJavaBridge.mContext == null) {
    		return;
    	}
    	
   	 	Log.i(TAG, text);
   	 
    }
	


	/**
	 * Registering replaces any earlier handle and re-sends the onInit message, so Lua receives it
	 * again on every call.
	 */
	public static void setPlatfromListener(final int listener)
	{
		Log.i(TAG, "----setPlatfromListener---");
		 
		 platformListener = listener;
		 setListener = true;

		 initToLua(AppActivity.instance);
		  
	}
	public static void pushPlatformFunc(final String dict)
	{
	
		
	
		
		 if (LuaJavaBridge.mContext == null) {
	    		return;
	    	}
	    	
		 // platformListener is read when the runnable executes on the GL thread, not when it is
		 // posted.
		 LuaJavaBridge.mContext.runOnGLThread(new Runnable() {
			public void run() {
				Log.i(TAG, "----pushPlatformFunc---"+dict);
				 if(platformListener !=0){ 
					 
					 Cocos2dxLuaJavaBridge.callLuaFunctionWithString(platformListener, dict);    
                       
				}
			}
		});

	}



	//使用默认浏览器打开链接
	public static void openURL(String url) {
		if (LuaJavaBridge.mContext == null) {
			return;
		}
		
		YileUtil.openURL(LuaJavaBridge.mContext, url);
	}

	//toast提示
	public static void showToast(final String msg, final int delay) {
		if (LuaJavaBridge.mContext == null) {
			return;
		}
		
		YileUtil.showToast(LuaJavaBridge.mContext, msg, delay);
	}

	//获取配置信息
	public static String getConfigString(String key) {
		if (LuaJavaBridge.mContext == null) {
			return "";
		}
		
		if(key.equals("system_code"))
			return  YileUtil.getUUID(LuaJavaBridge.mContext);
		else if(key.equals("system_name"))
			return YileUtil.getSystemName();
		else if(key.equals("platform_tag"))
			return "android";
		else if(key.equals("platform_id"))
            return  PlatformSDK.platformid;
		else if(key.equals("version"))
            return  "1.0";
		else if(key.equals("version_code"))
            return  "1";

		return "";
	
		
	}

	//获取网络状态
	public static int getNetState() {
		// 0 is also what is returned when no context exists, so Lua cannot tell that case apart
		// from the state YileUtil reports as 0.
		if (LuaJavaBridge.mContext == null) {
			return 0;
		}
		
		return YileUtil.getNetState(LuaJavaBridge.mContext);
	}

	//显示转圈
	public static void showActivityIndicator(final String text) {
		if (LuaJavaBridge.mContext == null) {
			return;
		}
		
		YileUtil.showActivityIndicator(LuaJavaBridge.mContext, text);
	}

	//隐藏转圈
	public static void hideActivityIndicator() {
		if (LuaJavaBridge.mContext == null) {
			return;
		}
		
		YileUtil.hideActivityIndicator(LuaJavaBridge.mContext);
	}

	//获取游戏的版本
	public static String getVersion() {
		if (LuaJavaBridge.mContext == null) {
			return "";
		}
		
		return  YileUtil.getVersion(LuaJavaBridge.mContext);
	}

	//获取游戏版本的版本号
	public static int getVersionCode() {
		if (LuaJavaBridge.mContext == null) {
			return 0;
		}
		
		return  YileUtil.getVersionCode(LuaJavaBridge.mContext);
	}

	//重启App
	public static void restartApp() {
		// Also reached through the "restart" func of callPlatformFunc.
		if (LuaJavaBridge.mContext == null) {
			return;
		}
		
		YileUtil.restartApp(LuaJavaBridge.mContext);
	}

	//安装apk文件
	public static void installApk(String filepath) {
		if (LuaJavaBridge.mContext == null) {
			return;
		}
		
		YileUtil.installApk(LuaJavaBridge.mContext, filepath);
	}

	//判断sd卡是否存在
	public static boolean existSDCard() {
		// This wrapper and getSDCardPath take no context, so they work even when mContext is null.
		return YileUtil.existSDCard();
	}

	//获取sd卡的路径
	public static String getSDCardPath() {
		return YileUtil.getSDCardPath();
	}
}
