/*
 * Reads facts about the running app from the Android package manager and resources: package name,
 * version, icon, manifest meta-data values, signing certificate SHA-1, asset text, screen size,
 * foreground state and permission grants. Every method is static and keeps no state. Most take a
 * Context and look up their own package name. Where a package or asset lookup throws a checked
 * exception, the exception is printed and the method returns a fallback such as 0, null, an empty
 * string or false.
 */
package cn.fenvonix.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public class AppUtils {
	/**
	 * 获取应用程序包名
	 * @param context
	 * @return
	 */
	public static String getAppPackageName(Context context) {
		return context.getPackageName();
	}
	/**
	 * 获取应用程序版本号
	 * @param context
	 * @return
	 */
	public static int getAppVersionCode(Context context) {
		PackageManager pm = context.getPackageManager();
		String pkname = context.getPackageName();
		// Asks the package manager for this app's own PackageInfo with no extra flags; if that
		// lookup throws, the initial 0 is what the caller receives.
		int code = 0;
		try {
			code = pm.getPackageInfo(pkname, 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return code;
	}
	/**
	 * 获取应用程序版本名
	 * @param context
	 * @return
	 */
	public static String getAppVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		String pkname = context.getPackageName();
		// Stays null when the package lookup throws, so callers must handle a null version name.
		String name = null;
		try {
			name = pm.getPackageInfo(pkname, 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return name;
	}
	/**
	 * 获取应用程序图标
	 * @param context
	 * @return
	 */
	public static Drawable getAppIcon(Context context) {
		
		Drawable iconImg = null;
		PackageManager pm = context.getPackageManager();
		String pkname = context.getPackageName();
		
		try {
			// loadIcon resolves the icon resource recorded in ApplicationInfo through the same
			// PackageManager.
			iconImg = pm.getApplicationInfo(pkname, 0).loadIcon(pm);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return iconImg;
	}
	
	/**
	 * 从清单文件获取Double类型数据
	 * @param context	context
	 * @param key		key
	 * @param defval	默认值
	 * @return
	 */
	public static double getAppDoubleData(Context context, String key, double defval)  {
		// Starts at 0, not defval: if the lookup throws or the app has no meta-data bundle, 0 is
		// returned, and defval applies only when the bundle exists but lacks the key.
		double value = 0;
		
		try {
			// GET_META_DATA is required for ApplicationInfo.metaData to be filled; without the
			// flag the bundle is null and every key falls back.
			ApplicationInfo appInfo = context.getPackageManager()
			        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if(appInfo != null) {
				Bundle bundle = appInfo.metaData;
				if(bundle != null) {
					value =	bundle.getDouble(key, defval);
				}
			}
			
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return value;
	}
	
	/**
	 * 从清单文件获取Long类型数据
	 * @param context	上下文
	 * @param key		key
	 * @param defval	默认值
	 * @return
	 */
	public static long getAppLongData(Context context, String key, long defval)  {
		// As with the double variant, 0 comes back when there is no bundle, and defval only when
		// the key is missing from an existing bundle.
		long value = 0;
		
		try {
			ApplicationInfo appInfo = context.getPackageManager()
			        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if(appInfo != null) {
				Bundle bundle = appInfo.metaData;
				if(bundle != null) {
					value =	bundle.getLong(key, defval);
				}
			}
			
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return value;
	}
	
	/**
	 * 从清单文件获取String类型数据
	 * @param context	上下文
	 * @param key		key
	 * @return
	 */
	public static String getAppStringData(Context context, String key)  {
		// Three outcomes: an empty string when the lookup fails or there is no bundle, null when
		// the bundle lacks the key, otherwise the stored string.
		String value = "";
		
		try {
			ApplicationInfo appInfo = context.getPackageManager()
			        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if(appInfo != null) {
				Bundle bundle = appInfo.metaData;
				if(bundle != null) {
					value =	bundle.getString(key);
				}
			}
			
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return value;
	}
	
	/**
	 * 从清单文件获取boolean类型数据
	 * @param context	上下文
	 * @param key		key
	 * @param defval	默认值
	 * @return
	 */
	public static boolean getAppBooleanData(Context context, String key, boolean defval)  {
		// false is returned when there is no bundle, whatever defval is.
		boolean value = false;
		
		try {
			ApplicationInfo appInfo = context.getPackageManager()
			        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if(appInfo != null) {
				Bundle bundle = appInfo.metaData;
				if(bundle != null) {
					value =	bundle.getBoolean(key, defval);
				}
			}
			
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return value;
	}
	
	/**
	 * 读取assets文件
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String readAssets(Context context,String fileName) {
		String txt="";
		try {
			// A null context skips the read, and the empty string is returned.
			if(null!=context){
			
			InputStream is = context.getAssets().open(fileName);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b=new byte[1024];
			int i=-1;
			// Reads in 1 KB chunks and writes only the i bytes actually read. For example, a
			// 2500-byte file arrives as 1024, 1024 and then 452 bytes.
			while((i=is.read(b))!=-1) {
				bos.write(b,0,i);
			}
			// Decoding happens once, after all bytes are collected, so a multi-byte UTF-8
			// character split across two chunks still decodes correctly.
			txt=bos.toString("UTF-8");
			is.close();
			bos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return txt;
	}
	
	/**
	 * Reads one byte at a time from the given Resources' assets; any exception, including a
	 * missing file, yields null rather than an empty string.
	 */
	public static String loadFromAssetsFile(String name, Resources r) {
		String data=null;
		InputStream in;
		try {
			in = r.getAssets().open(name);
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			int ch;
			while((ch=in.read())!=-1) {
				out.write(ch);
			}
			byte[]d=out.toByteArray();
			out.close();
			in.close();
			data=new String(d, "UTF-8");
			// The regex replaces each CR LF pair with LF; a lone CR is left in place.
			data=data.replaceAll("\\r\\n", "\n");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	
	/**
	 * 获取应用程序数字签名的SHA1值
	 * @param context
	 * @return
	 */
	public static String getAppSignSHA1(Context context) {
		try {
			// GET_SIGNATURES is what fills PackageInfo.signatures; without it the array would be
			// empty or null.
			PackageInfo sign = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = sign.signatures;
			// Only the first certificate is hashed. An empty array or any digest error lands in
			// the catch block, and null is returned.
			Signature sig = signs[0];

			MessageDigest mDigest = MessageDigest.getInstance("SHA1");
			mDigest.update(sig.toByteArray());
			// The 20-byte SHA-1 digest is turned into text by StringUtil.toHexString.
			return StringUtil.toHexString(mDigest.digest());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getDisplayWidth(Context context) {
		int accountWidth = 0;
		// A null context gives 0. Otherwise the value comes from the current Resources'
		// DisplayMetrics in pixels.
		if (null != context) {
			DisplayMetrics metric = context.getResources().getDisplayMetrics();
			accountWidth = metric.widthPixels;
		}
		return accountWidth;
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getDisplayHeight(Context context) {
		int accountHeight = 0;
		// Same rules as the width: 0 for a null context, else pixels from the current
		// DisplayMetrics.
		if (null != context) {
			DisplayMetrics metric = context.getResources().getDisplayMetrics();
			accountHeight = metric.heightPixels;
		}
		return accountHeight;
	}

	/**
	 * 检查应用程序是否在前台运行
	 * 
	 * @return
	 */
	public static boolean isTopRunning(Context context) {
		String packName = context.getPackageName();
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// The answer is true only when a process of this package has foreground importance.
		List<ActivityManager.RunningAppProcessInfo> processList = manager
				.getRunningAppProcesses();
		// getRunningAppProcesses may return null, which is treated as not in the foreground.
		if (processList != null) {
			for (ActivityManager.RunningAppProcessInfo info : processList) {
				// pkgList names the packages hosted by that process, so one matching foreground
				// process anywhere in the list is enough.
				if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& info.pkgList != null
						&& Arrays.asList(info.pkgList).contains(packName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checks the grant for this app's own package. Any Throwable is logged under this class name
	 * and reported as not granted.
	 */
	public static boolean checkPermission(Context context, String permission) {
		boolean result = false;
		try {
			result = PackageManager.PERMISSION_GRANTED == context
					.getPackageManager().checkPermission(permission,
							context.getPackageName());
		} catch (Throwable t) {
			Log.e(AppUtils.class.getName(), "checkPermission error", t);
		}
		return result;
	}
}
