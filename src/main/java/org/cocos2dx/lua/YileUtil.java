/*
 * Static helpers for the Android side of the game: immersive mode and tablet detection, dialogs,
 * toasts and a shared progress indicator, hashing, file deletion, preferences, network and storage
 * checks, version lookup, APK install and restart. Every preference accessor reads or writes the
 * same private "LoginPrefsFile" store, where PlatformSDK finds the version keys it sends at login.
 * UI work in showToast and the indicator methods is posted to the activity's UI thread, and the
 * single static ProgressDialog is only touched there.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brarenix.qk.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOError;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class YileUtil {
	private static final String TAG = "YileUtil";
	/**
	 * The one indicator dialog shared by showActivityIndicator and hideActivityIndicator; it is
	 * null after a hide.
	 */
	private static ProgressDialog pd;

	/**
	 * Skipped on tablets. The listener re-applies the same flags on every visibility change, so if
	 * the navigation bar is revealed it is hidden again.
	 */
	public static void hideSystemUi(final Activity activity) {
		if (isTabletDevice(activity)) {
			return;
		}
		try {
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			activity.getWindow().getDecorView()
					.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
						public void onSystemUiVisibilityChange(int visibility) {
							activity.getWindow().getDecorView()
									.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
											| View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Treats a device as a tablet when it has no phone radio, when any lookup throws, or when its
	 * diagonal is 6 inches or more. The diagonal comes from pixels over dpi on each axis:
	 * 1080x1920 at 440 dpi gives 2.45 and 4.36 inches, and sqrt(6.03 + 19.04) is about 5.0, so
	 * that device is not a tablet.
	 */
	public static boolean isTabletDevice(final Activity activity) {
		try {
			TelephonyManager telephonyManager = ((TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE));
			if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
				return true;
			}
		} catch (Exception e) {
			return true;
		}
		try {
			WindowManager windowManager = (WindowManager) activity
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
			double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
			// 屏幕尺寸
			double screenInches = Math.sqrt(x + y);
			return screenInches >= 6.0;
		} catch (Exception e) {
			return true;
		}
	}
	
	/**
	 * Builds a non-cancelable dialog from R.layout.mydialog with two buttons, so the listeners
	 * must dismiss it themselves because back and outside taps will not. Returns null if any step
	 * throws.
	 */
	public static AlertDialog showMyAlert(
			final Activity activity,
			final String title,
			final String msg,
			final String btnmsg1,
			final View.OnClickListener listener1,
			final String btnmsg2,
			final View.OnClickListener listener2) {
		AlertDialog requestDlg = null;
		try {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
			View view = LayoutInflater.from(activity).inflate(R.layout.mydialog, null);
			((TextView) view.findViewById(R.id.mydialog_title)).setText(title);
			((TextView) view.findViewById(R.id.mydialog_message)).setText(msg);
			Button btn1 = view.findViewById(R.id.mydialog_btn1);
			btn1.setText(btnmsg1);
			btn1.setOnClickListener(listener1);
			Button btn2 = view.findViewById(R.id.mydialog_btn2);
			btn2.setText(btnmsg2);
			btn2.setOnClickListener(listener2);
			dialogBuilder.setView(view);
			requestDlg = dialogBuilder.create();
			requestDlg.setCancelable(false);
			requestDlg.show();
			hideSystemUi(activity);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("AlertDialog error ");
			return null;
		}
		return requestDlg;
	}

	/**
	 * Returns a new random UUID on every call, so two login payloads never share a deviceId.
	 */
	public static String getUUID(Context context) {
		return UUID.randomUUID().toString();
	}

	/**
	 * Model name with spaces removed, e.g. "AB 12" becomes "AB12".
	 */
	public static String getSystemName() {
		return android.os.Build.MODEL.replace(" ", "");
	}
	
	/**
	 * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes; it returns null only when MD5
	 * or UTF-8 is unavailable.
	 */
	public static String MD5(String key) {
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}

		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Bytes below 0x10 need a leading zero; 0x0a, for example, would otherwise print as
			// "a" and shorten the result.
			if ((b & 0xFF) < 0x10) {
				hex.append("0");
			}
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}

	/**
	 * Deletes a file or directory tree, and a missing path counts as success. For directories the
	 * children's results are ignored, so the return value reflects only whether the top entry
	 * itself was removed, which fails if any child survived.
	 */
	public static boolean deleteFile(String path) {
		boolean result = false;
		File file = new File(path);
		if (!file.exists()) {
			result = true;
		} else {
			if (file.isDirectory()) {
				File[] childFiles = file.listFiles();
				if (childFiles.length == 0) {
					result = file.delete();
				} else {
					for (File childFile : childFiles) {
						deleteFile(childFile.getAbsolutePath());
					}
					result = file.delete();
				}
			} else if (file.isFile()) {
				result = file.delete();
			}
		}
		return result;
	}
	
	/**
	 * Streams the file through MD5 in 1 KB chunks; it returns null for anything that is not a file
	 * and on any read error.
	 */
	public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // BigInteger drops leading zero digits, so the loop pads back to 32; a digest starting
        // with 0x0f yields 31 digits and gets one zero added.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        String md5 = bigInt.toString(16);
        while (md5.length() < 32) {
        	md5 = "0" + md5;
        }
        return md5;
    }

	
	/**
	 * Writes a flat JSON object in which every key and value is turned into a string through
	 * String.valueOf, so a null value becomes "null" in quotes.
	 */
	public static String mapToJson(Map<String,String> map) {
		String result = "{";
		Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			result += JSON.toJSONString(String.valueOf(entry.getKey())) + ":";
			result += JSON.toJSONString(String.valueOf(entry.getValue())) + ",";
		}
		// Each entry ends with a comma, so the last comma is the trailing one: {a=1} builds
		// {"a":"1", and then becomes {"a":"1"}. An empty map leaves only "{" with no comma, so the
		// method returns "{}".
		int c = result.lastIndexOf(",");
		if (c < 0) {
			return "{}";
		}
		result = result.substring(0,c) + "}";
		return result;
	}

	/**
	 * All four preference accessors share the private "LoginPrefsFile" store; the setters use
	 * commit, which writes synchronously before returning.
	 */
	public static int getIntegerForKey(Context sContext, String key, int defaultValue) {
		SharedPreferences data = sContext.getSharedPreferences("LoginPrefsFile", Context.MODE_PRIVATE);
		return data.getInt(key, defaultValue);
	}

	public static void setIntegerForKey(Context sContext, String key, int value) {
		SharedPreferences data = sContext.getSharedPreferences("LoginPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static String getStringForKey(Context sContext, String key, String defaultValue) {
		SharedPreferences data = sContext.getSharedPreferences("LoginPrefsFile", Context.MODE_PRIVATE);
		return data.getString(key, defaultValue);
	}

	public static void setStringForKey(Context sContext, String key, String value) {
		SharedPreferences data = sContext.getSharedPreferences("LoginPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns a copy without the element at removePos. A negative position, or one past the
	 * length, gives an empty array. A position equal to the length copies everything; length 3
	 * with removePos 3 keeps all three. Elements that are not JSON objects are logged and left
	 * out.
	 */
	public static JSONArray jsonArrayRemove(JSONArray jsonArray, int removePos) {
		JSONArray result = new JSONArray();
		if (removePos < 0) {
			return result;
		}
		if (removePos > jsonArray.length()) {
			return result;
		}
		for (int i = 0; i < removePos; i++) {
			try {
				result.put(jsonArray.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		for (int i = removePos + 1; i < jsonArray.length(); i++) {
			try {
				result.put(jsonArray.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * True only when a context is given and an active network reports itself available.
	 */
	public static boolean checkNetState(Context context) {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null) {
				return netInfo.isAvailable();
			}
		}
		return false;
	}

	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns an empty path when external storage is not mounted, so callers must check before
	 * building paths from it.
	 */
	public static String getSDCardPath(){ 
		String sdcardPath = "";
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			sdcardPath = sdcardDir.getPath(); 
		}
		return sdcardPath; 
	}

	public static boolean existSDCard() { 
		String state = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true; 
		} else {
			return false;
		}
	}

	/**
	 * When bMute is true, it requests transient music-stream focus, which asks other players to
	 * pause; when false, it abandons focus. Either way it returns true only when the call answers
	 * AUDIOFOCUS_REQUEST_GRANTED, and a null context gives false.
	 */
	public static boolean muteAudioFocus(Context context, boolean bMute)
	{
		if (context == null)
		{
			Log.d("ANDROID_LAB", "context is null.");
			return false;
		}
		else
		{
			AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			boolean granted = false;
			if (bMute) {
				int result = am.requestAudioFocus(null,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				granted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
			} else {
				int result = am.abandonAudioFocus(null);
				granted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
			}
			Log.d("ANDROID_LAB", "pauseMusic bMute=" + bMute + " result=" + granted);
			return granted;
		}
	}

	public static boolean isEmpty(CharSequence str) {
		if (str == null || str.length() == 0)
			return true;
		else
			return false;
	}
	/**
	 * Maps a URL to a stable file name: the hex MD5 of its bytes in the default charset, or the
	 * decimal hashCode if MD5 is missing. Null or empty input gives an empty name.
	 */
	public static String getNewFileNameByUrl(String url) {
		if (isEmpty(url))
			return "";
		String name;
		try {
			MessageDigest mDigest = MessageDigest.getInstance("MD5");
			mDigest.update(url.getBytes());
			name = bytesToHexString(mDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			name = String.valueOf(url.hashCode());
		}
		return name;
	}
	private static String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}
	
	/**
	 * Deletes depth-first and stops at the first child that cannot be removed, returning false and
	 * leaving the rest in place.
	 */
	public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
	
	/**
	 * Returns the version name from the package manager, or an empty string if the package lookup
	 * fails.
	 */
	public static String getVersion(Activity context) {
		try {
			PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Returns the version code, or 0 on any failure; PlatformSDK sends this value as versionCode
	 * at login.
	 */
	public static int getVersionCode(Activity context) {
		try {
			PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			System.out.print(pi.versionCode);
			return  pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Does nothing if the file is missing. chmod 604 makes the APK readable by other users before
	 * the installer opens, and a chmod failure is only logged. The process is killed right after
	 * the installer intent starts.
	 */
	public static void installApk(Activity context, String apkname) {
		File file = new File(apkname);
		if (!file.exists())
			return;
		
		try {
			String[] command = {"chmod", "604", apkname};
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Log.d(TAG, "installApk");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * A delay below 3 shows a short toast and 3 or more a long one, e.g. 2 is short and 5 is long.
	 */
	public static void showToast(final Activity context, final String msg, final int delay) {
		context.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (delay < 3) {
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}
					else {
						Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
					}
				}
				catch (IOError e) {
					e.printStackTrace();
				}
			}
		});
	}
	public static void openURL(Activity context, String URL) {
		Uri uri = Uri.parse(URL);
		Log.d(TAG, "openURL:" + URL);
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	/**
	 * Returns 0 with no connected network, 1 on Wi-Fi and 2 for any other connected type.
	 */
	public static int getNetState(final Activity activity) {
		ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo == null || !netInfo.isConnected()) {
			return 0;
		}
		return netInfo.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	/**
	 * Finishes the activity, starts the launcher intent, registers a shutdown hook that starts it
	 * again, then ends the process with System.exit(0), so code after this call never runs.
	 */
	public static void restartApp(final Activity sActivity) {
		Intent intent = sActivity.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(sActivity.getBaseContext().getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		sActivity.finish();
		sActivity.startActivity(intent);
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				Intent intent = sActivity.getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(sActivity.getBaseContext().getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				sActivity.startActivity(intent);
			}
		});
		System.exit(0);
	}

	/**
	 * Reuses the current dialog while it is showing and only updates its message; otherwise a new
	 * one is made.
	 */
	public static void showActivityIndicator(final Activity activity, final String key) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (pd == null || !pd.isShowing()) {
					pd = new ProgressDialog(activity);
				}
				pd.setMessage(key);
				pd.show();
			}
		});
	}

	/**
	 * Posted to the UI thread like showActivityIndicator, so a hide queued after a show runs after
	 * it; pd is cleared even when nothing was showing.
	 */
	public static void hideActivityIndicator(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (pd != null && pd.isShowing()) {
					pd.dismiss();
				}
				pd = null;
			}
		});
	}
}
