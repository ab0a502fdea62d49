/*
 * Acts as an uncaught exception handler that turns a crash into a record written through a content
 * provider and then ends the process. uncaughtException captures the stack trace as text and
 * fingerprints it as an MD5 hex string. It gathers package, device and build details into a JSON
 * message and passes everything to insertCrash, which adds type, key and timestamp columns before
 * inserting. The process is killed only after the insert returns.
 */
package printer2;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    public Application application;
    /**
     * Formats the TIMESTAMP column as 14 digits, from year down to second.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    public CrashReporter(Application application) {
        this.application = application;
    }

    /**
     * Kills the current process; System.exit with status 10 follows the kill call.
     */
    public static void exitProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the input, or an empty string if no MD5 digest
     * is available. Each char is cast to a byte, keeping only its low 8 bits, so characters above
     * 255 do not hash as their UTF-8 bytes would.
     */
    public static String string2MD5(String inStr) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        char[] charArray = inStr.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = ((byte) charArray[i]);
        }
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking gives 0..255, and values under 16 get a leading zero so each byte takes two
            // digits: 0x0a becomes 0a rather than a.
            int val = md5Bytes[i] & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        // A JSONException or missing package info skips both the insert and exitProcess, leaving
        // only the printed traces.
        try {
            JSONObject jsonObject = new JSONObject();
            ContentValues contentValues = new ContentValues();
            PackageManager packageManager = application.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            String exceptionClassName = e.getClass().getName();
            // The MD5 of the full stack trace text fills the VALUE column, so identical traces
            // give identical values.
            contentValues.put("VALUE", string2MD5(writer.toString()));
            contentValues.put("PKG_NAME", packageInfo.packageName);
            // Reading the device ID can throw, for example without phone-state permission; the
            // report then goes ahead without deviceId.
            try {
                TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
                jsonObject.put("deviceId", tm.getDeviceId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            jsonObject.put("type", exceptionClassName);
            jsonObject.put("versionName", packageInfo.versionName);
            jsonObject.put("stack_trace", writer.toString());
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("sdk_version", Build.VERSION.SDK_INT);
            jsonObject.put("android_version", Build.VERSION.RELEASE);
            jsonObject.put("time", System.currentTimeMillis());
            jsonObject.put("sn", Build.SERIAL);
            jsonObject.put("cpu", Build.CPU_ABI);
            contentValues.put("message", jsonObject.toString());
            insertCrash(application, contentValues);
            e.printStackTrace();
            exitProcess();
        } catch (JSONException | PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Completes the record with fixed DATA_TYPE and KEY values and the current timestamp, then
     * inserts it at the fixed provider URI; put replaces any earlier value under the same key.
     */
    public final void insertCrash(Context context, ContentValues contentValues) {
        ContentResolver resolver = context.getContentResolver();
        contentValues.put("DATA_TYPE", "org.app");
        contentValues.put("KEY", "APP_CRASH");
        contentValues.put("TIMESTAMP", dateFormat.format(new Date()));
        resolver.insert(Uri.parse("content://com.newland.mtms.provider/newland/mtms/apps/appid/app-crash"), contentValues);
    }
}
