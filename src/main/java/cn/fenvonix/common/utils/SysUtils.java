/*
 * Reports the external storage root, network availability and type through ConnectivityManager,
 * and a device token. The network checks get the manager from the Context and return false or -1
 * when the context, manager or network info is null. getToken hashes build properties and the
 * serial into a UUID and passes its string form to MD5.MD5.
 */
package cn.fenvonix.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import cn.fenvonix.common.crypt.MD5;

import java.io.File;
import java.util.UUID;

public class SysUtils {
	/**
	 * 获取SD卡路径
	 * 
	 * @return
	 */
	public static File getSDCardPath() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvalible(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return (info != null) ? info.isAvailable() : false;
	}

	/**
	 * 判断手机网络类型
	 * 
	 * @param context
	 * @return
	 */
	public static int getConnectedType(Context context) {

		if (context != null) {

			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (mConnectivityManager != null) {

				NetworkInfo mNetworkInfo = mConnectivityManager
						.getActiveNetworkInfo();

				if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {

					// The result is a ConnectivityManager TYPE_ constant such as TYPE_WIFI; -1
					// means no context, no manager or no available active network.
					return mNetworkInfo.getType();

				}
			}
		}

		return -1;

	}
	/**
	 * 判断Wifi是否已经连接
	 * @param context
	 * @return
	 */
	public static boolean isWifiConnected(Context context){
		if(null != context){
			ConnectivityManager mgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(null != mgr){
				// The answer is isAvailable of the Wi-Fi NetworkInfo, and false for a null
				// context, manager or info.
				NetworkInfo info = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if(null != info){
					return info.isAvailable();
				}
			}
		}
		return false;
	}
	/**
	 * 判断移动网络是否已经连接
	 * @param context
	 * @return
	 */
	public static boolean isMobileConnected(Context context){
		if(null != context){
			ConnectivityManager mgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(null != mgr){
				NetworkInfo info = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if(null != info){
					return info.isAvailable();
				}
			}
		}
		return false;
	}

	/**
	 * 获取手机唯一标识
	 * @param context
	 * @return
	 */
	public static String getToken(Context context) {
		if(null==context){
			return null;
		}
		// Starts with "35" and appends one digit per build field, its length mod 10. For example,
		// a MODEL of "Pixel 7" has length 7 and adds '7'. The 13 fields give 15 characters.
		StringBuilder devIDShort = new StringBuilder("35");
		devIDShort.append(Build.BOARD.length() % 10);
		devIDShort.append(Build.BRAND.length() % 10);
		devIDShort.append(Build.CPU_ABI.length() % 10);	
		devIDShort.append(Build.DEVICE.length() % 10);
		devIDShort.append(Build.DISPLAY.length() % 10);
		devIDShort.append(Build.HOST.length() % 10);
		devIDShort.append(Build.ID.length() % 10);
		devIDShort.append(Build.MANUFACTURER.length() % 10);
		devIDShort.append(Build.MODEL.length() % 10);
		devIDShort.append(Build.PRODUCT.length() % 10);
		devIDShort.append(Build.TAGS.length() % 10);
		devIDShort.append(Build.TYPE.length() % 10);
		devIDShort.append(Build.USER.length() % 10); 
		String deviceId = null;
		try {
			// SERIAL is read by reflection, and any failure there falls back to the literal
			// "serial".
			deviceId = android.os.Build.class.getField("SERIAL").get(null).toString();
		} catch (Exception e) {
			deviceId = "serial";
		}
		// Each 32-bit hash code is sign-extended into one 64-bit half of the UUID, most
		// significant bits from the digit string and least significant from the serial.
		UUID uuid = new UUID(devIDShort.toString().hashCode(), deviceId.hashCode());
		if(TextUtils.isEmpty(deviceId)){
			// The token depends only on build fields and the serial, so repeated calls on an
			// unchanged device return the same value.
			return MD5.MD5(uuid.toString());
		}
		else{
			return MD5.MD5(uuid.toString());
		}
	}
}
