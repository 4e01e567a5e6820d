/*
 * Wraps Android system services behind one lazily created shared instance. It covers network
 * checks, vibration, notifications and shortcuts, and intents for settings, web pages, package
 * installs and other activities. It also reads package and manifest meta-data and telephony
 * details, sends SMS and sets StrictMode. Resource streams come from assets or from a file path,
 * chosen by the static resType flag inside getInputStream. The instance keeps two pieces of state:
 * a vibrator fetched on first use and a cache of resource strings by id. Most methods catch
 * exceptions, print the stack trace and fall back to null, false or an empty string.
 */
package com.alnetix.frame.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.alnetix.HunterMain;
import com.alnetix.game.gj.debug.LogInfo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
// 工具类，操作系统
public class ToolSystem {
	/**
	 * Chooses the source for getInputStream: 1, the starting value, means assets, and any other
	 * value means a file path. Because it is static, a change affects every later call.
	 */
	public static byte resType = 1;
	private static ToolSystem instance = null;
	private Vibrator vibrator = null;
	private Map<Integer, String> strList = null;

	private ToolSystem() {
		strList = new HashMap<Integer, String>();
	}

	public static ToolSystem getInstance() {
		if (instance == null) {
			instance = new ToolSystem();
		}
		return instance;
	}

	public static boolean isAvailable(Context context) {
		// Checks only the active network, and no active network gives false.
		NetworkInfo networkInfo = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return (networkInfo != null) && (networkInfo.isAvailable());
	}

	// 获取网络是否可用
	public static boolean isNetworkAvailable(Activity activity) {

		ConnectivityManager con = (ConnectivityManager) activity
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (con == null) {
			return false;
		} else {

			// Unlike isAvailable, scans every known network and returns true as soon as one is
			// CONNECTED, whether or not it is the active one.
			NetworkInfo[] network = con.getAllNetworkInfo();
			if (network == null) {
				return false;
			} else {
				for (int i = 0; i < network.length; i++) {
					if (network[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public Bitmap CacheEnabled(View view) {
		// Returns the view's drawing cache, and the cache stays enabled after the call.
		view.setDrawingCacheEnabled(true);
		return view.getDrawingCache();
	}

	// 打开网络设置
	public final void OpenSettingUI(Activity activity) {
		activity.startActivityForResult(new Intent(
				"android.settings.WIRELESS_SETTINGS"), 0);
	}

	// 震动
	public void SetVibrator(Context activity) {
		// The service comes from the first context passed and is reused by later calls.
		if (vibrator == null) {
			vibrator = (Vibrator) activity
					.getSystemService(Context.VIBRATOR_SERVICE);
		}
		// In a vibrate pattern the first entry is the delay before the motor starts and the second
		// is how long it runs, in milliseconds. Repeat index -1 plays the pattern once.
		long[] pattern = new long[2];
		// 停止 开启
		pattern[0] = 1;
		pattern[1] = 90;
		vibrator.vibrate(pattern, -1);
	}

	// 跳转网站
	public void accessNetwork(Context activity, String url) {
		if (url != null && url.length() > 0) {
			Uri uri = Uri.parse(url);
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}

	// 添加通知
	public void addNoticeNotify(Context activity, int iconID, String title, String content) {
		try {
			NotificationManager manager = (NotificationManager) activity
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(iconID, title,
					System.currentTimeMillis());
			// -1 has every bit set, which turns on every notification flag.
			notification.flags = -1;
			Intent intent = new Intent(activity, HunterMain.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(activity,
					0, intent, 0);
			notification.setLatestEventInfo(activity.getApplicationContext(), title,
					content, pendingIntent);
			// The fixed id 1 makes each call replace the notification posted by the previous call.
			manager.notify(1, notification);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 添加桌面快捷方式
	public void addShortcut(Context activity, int iconID, String title) {
		try {
			Intent shortcut = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");
			// 快捷方式名称
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
			shortcut.putExtra("duplicate", false); // 不允许重复创建
			Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
			// The shortcut targets the class of the passed context itself.
			shortcutIntent.setClassName(activity, activity.getClass().getName());
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			// 快捷方式的图标
			Intent.ShortcutIconResource icon = Intent.ShortcutIconResource
					.fromContext(activity, iconID);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
			// Sent as a broadcast, so whether a shortcut appears depends on the launcher handling
			// this action.
			activity.sendBroadcast(shortcut);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public String clearString(String str) {
		// Removes only carriage returns, line feeds and plain spaces, so " a b" followed by a line
		// break gives "ab". Tabs and other whitespace remain.
		return str.replace("\r", "").replace("\n", "").replace(" ", "");
	}

	// 获取版本号
	public String getAppVersion(Context act) {
		String version = null;
		try {
			PackageManager pManager = act.getPackageManager();
			PackageInfo pInfo = pManager.getPackageInfo(act.getPackageName(),
					0);
			version = pInfo.versionName;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return version;
	}

	// 获取Assets文件list
	public String[] getAssetList(Context activity, String profix) {
		String[] list = null;
		try {
			// profix is a folder path inside the assets. A failed listing gives null.
			list = activity.getAssets().list(profix);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 从Assets获取流
	public InputStream getInputByAssets(Context context, String name) {
		InputStream input = null;
		try {
			// A missing asset gives null. Otherwise the caller owns the stream and must close it.
			input = context.getAssets().open(name);
		} catch (Exception ex) {
			ex.printStackTrace();
			LogInfo.println("ToolSystem - getInputByAssets - notfind:" + name);
		}
		return input;
	}

	// 从SD卡获取流
	public InputStream getInputBySDCard(String path) {
		InputStream input = null;
		File file = new File(path);
		try {
			if (file.exists()) {
				// A missing file only logs and gives null. An existing file is opened and left for
				// the caller to close.
				input = new FileInputStream(file);
			} else {
				LogInfo.println("tool - getInputBySDCard - notfind: " + path);
			}
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return input;
	}

	public InputStream getInputStream(Context context, String path) {
		InputStream input = null;
		// Java tries case 1 before falling back to default, whatever their order, so resType 1
		// reads assets and every other value reads a file path.
		switch (resType) {
		default:
			input = getInputBySDCard(path);
			break;
		case 1:
			input = getInputByAssets(context, path);
		}

		return input;
	}

	// 获取manifest的meta-data数据
	public String getMateValueActivity(Activity act, String key) {
		String str = null;
		try {
			// Reads meta-data from this activity's own manifest entry. If the entry has no
			// meta-data bundle, the chain throws and the method returns null.
			str = act
					.getPackageManager()
					.getActivityInfo(act.getComponentName(),
							PackageManager.GET_META_DATA).metaData
					.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	// 获取meta-data数据
	public String getMateValueApplication(Activity act, String key) {
		String str = null;
		try {
			// Reads the application-level meta-data. A missing bundle or missing key gives null.
			str = act.getPackageManager().getApplicationInfo(
					act.getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString(key);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return str;
	}

	// 获取当前内存信息
	public ActivityManager.MemoryInfo getMemoryInfo(Context activity) {
		ActivityManager activityManager = (ActivityManager) activity
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		return memoryInfo;
	}

	// 获取包名信息
	public String getPackageName(Activity activity) {
		return activity.getApplication().getPackageName();
	}

	// 获取手机号码等基本信息
	public final String getPhoneMsg(Context context, int type) {
		String phoneMsg = null;
		try {
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			if (telManager != null) {
				// type selects the value: 0 is the line number, 1 the device id, 2 the software
				// version and 3 the OS release string. Any other type, or a missing telephony
				// service, gives null, and type 3 needs the service even though it does not use
				// it.
				switch (type) {
				case 0:
					phoneMsg = telManager.getLine1Number();
					break;
				case 1:
					phoneMsg = telManager.getDeviceId();
					break;
				case 2:
					phoneMsg = telManager.getDeviceSoftwareVersion();
					break;
				case 3:
					phoneMsg = Build.VERSION.RELEASE;
					break;
				default:
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return phoneMsg;
	}

	// 获取手机UA信息
	public String getPhoneUA(Context context) {
		String phoneUA = null;
		try {
			phoneUA = android.os.Build.MODEL;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return phoneUA;
	}

	// 获取string.xml数据
	public String getResString(Context activity, int id) {
		Integer Id_int = id;
		// The first lookup of an id loads the text through the given context, and later calls
		// return the cached copy. An unknown id throws from getString and caches nothing.
		if (!strList.containsKey(Id_int)) {
			String str = activity.getResources().getString(id);
			strList.put(Id_int, str);
		}
		return strList.get(Id_int);
	}

	// 获取SD卡路径
	public String getSDCardPath() {
		String pathString = null;
		// Null unless external storage is mounted with read and write access.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			pathString = sdcardDir.getPath().toString();

		}
		return pathString;
	}

	public final String getUTFStr(byte[] bytes) throws IOException {
		String str = "";
		ByteArrayInputStream bis = null;
		DataInputStream dis = null;
		// 前两个字节写入长度，以便用readUTF读取
		byte[] data = new byte[2 + bytes.length];
		// readUTF wants a big-endian two-byte length before the modified UTF-8 bytes, so the high
		// byte goes first: 3 input bytes become {0, 3, b0, b1, b2}.
		data[0] = (byte) (bytes.length >> 8);
		data[1] = (byte) (bytes.length);
		System.arraycopy(bytes, 0, data, 2,
				bytes.length);
		try {
			bis = new ByteArrayInputStream(data);
			dis = new DataInputStream(
					bis);
			str = dis.readUTF();
		} catch (IOException e) {
			// 解析失败返回空串
		} finally {
			// Both streams are closed even after a failed parse.
			if (bis != null)
				bis.close();
			if (dis != null)
				dis.close();
		}
		return str;
	}

	// 获取版本号
	public String getVersion(Context context, String versionName) {
		String version = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo != null) {
				// A key missing from meta-data gives null. If the application has no meta-data
				// bundle, the exception is caught and the empty string set above is returned.
				version = appInfo.metaData.getString(versionName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	// 安装APP
	public void installAPK(Context context, File apkFile) {
		try {
			Intent intent = new Intent();
			// A context that is not an activity needs the new-task flag to start an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean isConnection(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Any exception, including a missing service, gives false.
			if (connectivityManager.getActiveNetworkInfo() != null)
				return connectivityManager.getActiveNetworkInfo()
						.isAvailable();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	public final boolean isConnectionOK(Context context) {
		boolean bool = true;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (networkInfo != null) {
				// Any non-mobile network counts as OK. A mobile network counts only when its APN
				// extra info is cmnet or uninet. A null extra info does not count as OK.
				if (!networkInfo.getTypeName().equalsIgnoreCase("mobile"))
					return bool;
				String str = networkInfo.getExtraInfo();
				if ("cmnet".equalsIgnoreCase(str) || "uninet".equalsIgnoreCase(str))
					return bool;
			}
		}
		// A missing service or no active network also counts as not OK.
		return false;
	}

	// 获取APP是否安装
	public boolean isHasApp(Context context, String packageName) {
		List<PackageInfo> packageInfos = context.getPackageManager()
				.getInstalledPackages(0);
		if (packageInfos != null) {
			// Linear scan over all installed packages. The direction of the scan does not change
			// the answer.
			for (int i = packageInfos.size() - 1; i >= 0; i--) {
				if (packageInfos.get(i).packageName.equals(packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	// 判断手机是否锁屏
	public boolean isPhoneLock(Context context) {
		// True while the keyguard restricts input, which covers a locked screen.
		return ((KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE))
				.inKeyguardRestrictedInputMode();
	}

	// 判断Wifi是否链接
	public boolean isWifiCon(Context context) {
		boolean isWifi = true;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo networkInfo = connectivityManager
						.getActiveNetworkInfo();
				if (networkInfo != null) {
					// Only an active Wi-Fi network gives true. Other network types, no network or
					// an exception give false.
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
						return isWifi;
					return false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	// 发送短息
	public boolean sendSMS(Context context, String message, String address,
			PendingIntent sentIntent, PendingIntent deliveryIntent) {
		boolean bool = true;
		try {
			// A null service center means the default one is used. true only means sendTextMessage
			// did not throw; the real send and delivery results arrive through the two pending
			// intents.
			SmsManager.getDefault().sendTextMessage(address, null, message,
					sentIntent, deliveryIntent);
		} catch (Exception e) {
			e.printStackTrace();
			bool = false;
		}
		return bool;
	}

	// 设置StrictMode检测策略
	public final void setHttpOnMain() {
		try {
			// Detects disk reads, disk writes and network use on the calling thread and only logs
			// them. This thread policy blocks nothing.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			// Leaked SQLite objects are logged and then end the process, because of penaltyDeath.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 跳转界面
	public void startActivity(Activity act, Class<?> AimClass, boolean bool) {
		act.startActivity(new Intent(act, AimClass));
		// The caller is finished only when bool is true, and only after the new activity has been
		// requested.
		if (bool)
			act.finish();
	}

	public void startActivity(Activity act, String packName, String aimClass) {
		Intent intent = new Intent();
		// The explicit component picks the target, so the VIEW action does not change which
		// activity opens. The caller is always finished.
		intent.setComponent(new ComponentName(packName, aimClass));
		intent.setAction("android.intent.action.VIEW");
		act.startActivity(intent);
		act.finish();
	}
}
