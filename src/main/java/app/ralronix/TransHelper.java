/*
 * Static helper for starting payment transactions and reaching functions of the package in
 * MASTER_PACKAGE. The five-argument callTrans stores the activity, the ids, the data and the
 * listener in static fields. It then either calls an already set service directly or binds one,
 * and if binding fails it falls back to launching an activity through the four-argument callTrans.
 * Results come back through CallTransListener with EndCallbackRunnable, or through
 * ServiceDeathRecipient, which both read the listener stored here, so only one transaction's state
 * is held at a time. The other methods send intents, broadcasts or content-provider queries and
 * return what they get.
 */
package app.ralronix;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import evnevik.PayHelperReCall;
import evnevik.TransProcessListener;
import app.trans.TransactionCallback;
import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TransHelper {

    /**
     * Package targeted by the transaction and print activities, the bound service intent and the
     * version check in isAidlSupport.
     */
    public static final String MASTER_PACKAGE = "com.dorsaza.tss.mastercontrol";
    public static final String PAY_ACTION = "com.dorsaza.transcontroller.call";
    public static final String EVNEVIK_CLASS = "com.dorsaza.evnevik.EvneVik";
    /**
     * Keys shared by the outgoing intent extras and by the JSON results that filterTransResult
     * reads and the error paths build.
     */
    public static final String TRANS_APP_NAME = "appName";
    public static final String TRANS_BIZ_ID = "transId";
    public static final String TRANS_DATA = "transData";
    public static final String RESULT_KEY = "result";
    public static final String RESULT_CODE = "resultCode";
    public static final String RESULT_MSG = "resultMsg";

    public static final String PRINT_ACTION = "com.dorsaza.transcontroller.print";
    public static final String EXTERNAL_PRINT_ACTIVITY = "com.dorsaza.evnevik.ExternalCallPrintActivity";
    public static final String PRINT_FILE_PATH = "filePath";

    public static final String CASHBOX_ACTION = "com.dorsaza.transcontroller.cashbox";

    public static final String CALL_LIGHT_ACTION = "com.dorsaza.ulight.app.call";

    public static final String APPID_META_KEY = "com.dorsaza.calltrans.APPID";

    /**
     * Request codes let the caller's onActivityResult tell which launch a result belongs to.
     */
    public static final int PRINT_REQUEST_CODE = 1001;
    public static final int CASHBOX_REQUEST_CODE = 1002;
    public static final int ULIGHT_REQUEST_CODE = 1003;
    public static final int TRANS_REQUEST_CODE = 1000;

    /**
     * Cleared by unbindservice and ServiceDeathRecipient; while it is non-null, the five-argument
     * callTrans calls it directly instead of binding.
     */
    public static PayHelperReCall service;
    public static Activity activity;

    /**
     * State of the single current transaction, overwritten by each valid five-argument callTrans
     * and read by the result and death callbacks.
     */
    public static String appName;
    public static String transId;
    public static JSONObject transData;
    public static String transResult;
    public static TransactionCallback transListener;

    /**
     * Shared listener whose OnTransProcess posts the result to the UI thread and then unbinds.
     */
    public static TransProcessListener callback = new CallTransListener();
    /**
     * One shared connection object, so bindservice and unbindservice refer to the same binding.
     */
    public static ServiceConnection serviceConnection = new TransServiceConnection();
    /**
     * Returned by getDeathRecipient so ServiceDeathRecipient can unlink this same instance.
     */
    public static IBinder.DeathRecipient deathRecipient = new ServiceDeathRecipient();

    public static void setActivity(Activity activity) {
        TransHelper.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setService(PayHelperReCall service) {
        TransHelper.service = service;
    }

    public static PayHelperReCall getService() {
        return service;
    }

    /**
     * Returns true only when MASTER_PACKAGE is installed with a versionCode above 12. For example,
     * 13 gives true, while 12 or a missing package gives false.
     */
    public static boolean isAidlSupport(Context context) {
        try {
            PackageInfo info = context.getApplicationContext().getPackageManager().getPackageInfo(MASTER_PACKAGE,0);
            int version = info.versionCode;
            return version>12;
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Binds to the service action inside MASTER_PACKAGE and passes the caller's package name as an
     * extra. The static activity must be set first, as the five-argument callTrans does. The
     * boolean is bindService's own; false sends callTrans down its activity fallback.
     */
    public static boolean bindservice(){
        Intent intent = new Intent();
        intent.setAction("com.dorsaza.EvneVikReCall");
        // Setting the package makes the service intent explicit, which bindService requires on
        // current Android versions.
        intent.setPackage(MASTER_PACKAGE);
        intent.putExtra("callingPackName",activity.getPackageName());

        // Binding through the application context keeps the binding separate from the activity's
        // own lifetime.
        return activity.getApplicationContext().bindService(intent, serviceConnection,
                Context.BIND_AUTO_CREATE);

    }

    /**
     * Does nothing when no activity is stored. Otherwise it unbinds the shared connection and
     * drops the service reference, so the next transaction binds again.
     */
    public static void unbindservice(){
        if(activity != null){
            activity.getApplicationContext().unbindService(serviceConnection);
            service = null;
        }
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setTransId(String id) {
        transId = id;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getTransId() {
        return transId;
    }

    public static void setTransData(JSONObject data) {
        transData = data;
    }

    public static JSONObject getTransData() {
        return transData;
    }

    public static IBinder.DeathRecipient getDeathRecipient() {
        return deathRecipient;
    }

    public static void setTransResult(String result) {
        transResult = result;
    }

    public static void setTransListener(TransactionCallback callback) {
        transListener = callback;
    }

    public static TransactionCallback getTransListener() {
        return transListener;
    }

    public static TransProcessListener getCallback() {
        return callback;
    }

    /**
     * Opens a light app page by building a file URI from appDir and entry and starting it for a
     * result under ULIGHT_REQUEST_CODE. A null activity is ignored, and an empty appDir or entry
     * sets the activity's result to canceled instead of launching.
     */
    public static final void callLight(Activity activity, String appDir, String entry, JSONObject data) {

        if(activity==null) {
            return;
        }

        if(TextUtils.isEmpty(appDir) || TextUtils.isEmpty(entry)) {
            activity.setResult(Activity.RESULT_CANCELED);
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("file:///Share/ULightApp/"+appDir+"/"+entry));
        intent.setPackage("com.dorsaza.pluto");
        intent.addCategory("com.dorsaza.android.intent.category.PLUTO");
        // NEW_TASK together with CLEAR_TASK starts the target in a fresh task, clearing any task
        // that already holds it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The data travels as a JSON string, or as null when none is given.
        intent.putExtra(TRANS_DATA, data == null ? null : data.toString());
        activity.startActivityForResult(intent, ULIGHT_REQUEST_CODE);
    }

    /**
     * Launches the cash-box action; its result arrives with CASHBOX_REQUEST_CODE.
     */
    public static final void callCashBox(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(CASHBOX_ACTION);
        activity.startActivityForResult(intent,CASHBOX_REQUEST_CODE);
    }

    /**
     * Starts the transaction as an activity in MASTER_PACKAGE and leaves the result to the
     * caller's onActivityResult under TRANS_REQUEST_CODE. If transData carries no appId, the appId
     * from the manifest metadata is inserted. When neither exists, a toast is shown on the UI
     * thread and nothing is launched.
     */
    public static final void callTrans(Activity activity, String appName, String transId, JSONObject transData) {

        String appId = "";
        boolean metaUsed = false;

        // Example: transData null or {} with a metadata appId "A" is sent as {"appId":"A"}, while
        // transData that already holds appId is sent unchanged.
        if (!hasAppId(transData)) {
            appId = getAppIdFromMeta(activity);
            if (TextUtils.isEmpty(appId)) {
                activity.runOnUiThread(new ShowToastRunnable(activity));
                return;
            }
            metaUsed = true;
        }

        Intent intent = new Intent();

        if (metaUsed) {
            // If transData is null, hasAppId was false and metaUsed is true, so a new object is
            // created to carry the appId.
            if (transData == null) {
                transData = new JSONObject();
            }
            try {
                // put changes the caller's own JSONObject, so the caller's object gains the appId
                // as well.
                transData.put("appId", appId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With the component set explicitly, the action does not affect which activity is chosen.
        intent.setComponent(new ComponentName(MASTER_PACKAGE, EVNEVIK_CLASS));
        intent.setAction(PAY_ACTION);
        intent.setClassName(MASTER_PACKAGE, EVNEVIK_CLASS);
        intent.putExtra(TRANS_APP_NAME, appName);
        intent.putExtra(TRANS_BIZ_ID, transId);
        intent.putExtra(TRANS_DATA, transData == null ? null : transData.toString());
        activity.startActivityForResult(intent, TRANS_REQUEST_CODE);
    }

    /**
     * Service-based entry point. Invalid arguments report at once through the callback; otherwise
     * the state is stored and the service is called or bound.
     */
    public static final void callTrans(Activity activity, String app, String bizId, JSONObject data, TransactionCallback callback) {

        // A missing activity, app or bizId ends the call with resultCode -1, and no static state
        // is touched.
        if(activity==null || TextUtils.isEmpty(app) || TextUtils.isEmpty(bizId)) {

            // Only the non-empty ids are echoed. For example, app "shop" with an empty bizId gives
            // appName "shop", resultCode -1 and the error message.
            JSONObject returnData = new JSONObject();

            try {
                if(!TextUtils.isEmpty(app)) {
                    returnData.put(TRANS_APP_NAME, app);
                }

                if(!TextUtils.isEmpty(bizId)) {
                    returnData.put(TRANS_BIZ_ID, bizId);
                }

                returnData.put(RESULT_CODE, -1);
                returnData.put(RESULT_MSG, "参数错误");

                if(callback!=null) {
                    callback.onEnd(returnData.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return;
        }

        // These must be stored before binding. bindservice reads activity, and the result and
        // death callbacks read the listener and ids from here rather than taking them as
        // arguments.
        TransHelper.activity = activity;
        appName = app;
        transId = bizId;
        transData = data;
        transListener = callback;

        // With a service already set the call is made at once and its return value is kept in
        // transResult. A RemoteException is only printed, and no result is reported from here.
        if(service!=null) {
            try {
                transResult = service.doTrans(app, bizId, data == null ? null : data.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        } else {
            // A true return only means binding has started; this method does nothing further in
            // that case.
            if(!bindservice()){
                //绑定服务失败时改用Activity方式发起交易
                callTrans(activity, app, bizId, data);
                // After the fallback all stored state is cleared, because the activity path
                // reports through onActivityResult and not through transListener.
                TransHelper.activity = null;
                service = null;
                appName = null;
                transId = null;
                transData = null;
                transResult = null;
                transListener = null;
            }else{
                Log.i("TRACE","call service");
            }
        }
    }

    /**
     * Launches the external print activity with the file path, for a result under
     * PRINT_REQUEST_CODE.
     */
    public static final void callPrint(Activity activity, String filePath) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(MASTER_PACKAGE, EXTERNAL_PRINT_ACTIVITY));
        intent.setAction(PRINT_ACTION);
        intent.setClassName(MASTER_PACKAGE,EXTERNAL_PRINT_ACTIVITY);
        intent.putExtra(PRINT_FILE_PATH, filePath);
        activity.startActivityForResult(intent, PRINT_REQUEST_CODE);
    }

    /**
     * Prints synchronously through a content-provider query. filePath is passed as the query's
     * selection string, and the method returns the "result" column of the first row. A null cursor
     * or any exception gives null.
     */
    public static final String callSyncPrint(Context context, String filePath) {
        Uri uri = Uri.parse("content://com.dorsaza.tss.mastercontrol.call/print");
        try {
            Cursor c = context.getContentResolver().query(uri, null, filePath, null, null);
            if (c == null) {
                System.out.println("call print cursor null");
                return null;
            }
            c.moveToFirst();
            String result = c.getString(c.getColumnIndexOrThrow("result"));
            System.out.println("call print result:" + result);
            c.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the system-info JSON from the provider and returns it with any Location key removed.
     */
    public static final String getBaseSysInfo(Context context) {
        Uri uri = Uri.parse("content://com.dorsaza.tss.mastercontrol.call/baseinfo");
        String result = null;
        try {
            Cursor c = context.getContentResolver().query(uri, null, null, null, null);
            if (c == null) {
                return null;
            }
            c.moveToFirst();
            result = c.getString(c.getColumnIndexOrThrow("result"));

            //把定位信息剔除出去
            JSONObject object = new JSONObject(result);
            if (object.has("Location")) {
                object.remove("Location");
            }
            result = object.toString();

            c.close();

            return result;
        } catch (Exception e) {
            System.err.println("getBaseSysInfo exception:" + e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Deletes the login-info data through the provider; any failure is only printed.
     */
    public static final void doSysLogout(Context context) {
        Uri uri = Uri.parse("content://com.dorsaza.tss.mastercontrol.AppDataProvider/loginInfo");
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            System.err.println("doSysLogout exception:" + e);
            e.printStackTrace();
        }
    }

    /**
     * Returns the login status as the extras Bundle of the query cursor rather than as its rows. A
     * null cursor or an exception gives null.
     */
    public static final Bundle getSysLoginStatus(Context context) {
        Uri uri = Uri.parse("content://com.dorsaza.tss.mastercontrol.AppDataProvider/loginInfo");
        try {
            Cursor c = context.getContentResolver().query(uri, null, null, null, null);
            if (c == null) {
                return null;
            }
            return c.getExtras();
        } catch (Exception e) {
            System.err.println("getSysLoginStatus exception:" + e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the "result" column of the first row. A null cursor, an empty cursor, a missing
     * column or any exception gives null.
     */
    public static final String getAdPath(Context context) {
        Uri uri = Uri.parse("content://com.dorsaza.tss.mastercontrol.getadpath");
        try {
            Cursor c = context.getContentResolver().query(uri, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                String result = c.getString(c.getColumnIndex("result"));
                System.out.println("getAdPath = " + result);
                c.close();
                return result;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same query pattern as getAdPath, on the /full path.
     */
    public static final String getFullAdPath(Context context) {
        Uri uri = Uri.parse("content://com.dorsaza.tss.mastercontrol.getadpath/full");
        try {
            Cursor c = context.getContentResolver().query(uri, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                String result = c.getString(c.getColumnIndex("result"));
                System.out.println("getAdPath = " + result);
                c.close();
                return result;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same query pattern as getAdPath, on the /bar path.
     */
    public static final String getBarAdPath(Context context) {
        Uri uri = Uri.parse("content://com.dorsaza.tss.mastercontrol.getadpath/bar");
        try {
            Cursor c = context.getContentResolver().query(uri, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                String result = c.getString(c.getColumnIndex("result"));
                System.out.println("getAdPath = " + result);
                c.close();
                return result;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same query pattern as getAdPath, on the pay-list provider. An empty cursor falls through to
     * the final null.
     */
    public static final String getPayChannels(Context context) {
        Uri uri = Uri.parse("content://com.dorsaza.tss.mastercontrol.getpaylist");
        try {
            Cursor c = context.getContentResolver().query(uri, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                String result = c.getString(c.getColumnIndex("result"));
                System.out.println("payChannels = " + result);
                c.close();
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Broadcasts a badge count for the caller's own package.
     */
    public static final void showMessage(Context context, int count) {
        Intent i = new Intent("com.dorsaza.tss.send_iconmsg");
        i.putExtra("count", count);
        i.putExtra("packageName", context.getPackageName());
        context.sendBroadcast(i);
    }

    /**
     * Broadcasts a request to clear the caller's own badge.
     */
    public static final void clearMessage(Context context) {
        Intent i = new Intent("com.dorsaza.tss.clear_iconmsg");
        i.putExtra("packageName", context.getPackageName());
        context.sendBroadcast(i);
    }

    /**
     * Same broadcast for another package. A null or empty packageName falls back to the caller's
     * own, so showMessage(ctx, 3, "") acts like showMessage(ctx, 3).
     */
    public static final void showMessage(Context context, int count, String packageName) {
        Intent i = new Intent("com.dorsaza.tss.send_iconmsg");
        i.putExtra("count", count);
        if (!TextUtils.isEmpty(packageName)) {
            i.putExtra("packageName", packageName);
        } else {
            i.putExtra("packageName", context.getPackageName());
        }
        context.sendBroadcast(i);
    }

    /**
     * Same fallback rule as the three-argument showMessage: an empty packageName clears the
     * caller's own badge.
     */
    public static final void clearMessage(Context context, String packageName) {
        Intent i = new Intent("com.dorsaza.tss.clear_iconmsg");
        if (!TextUtils.isEmpty(packageName)) {
            i.putExtra("packageName", packageName);
        } else {
            i.putExtra("packageName", context.getPackageName());
        }

        context.sendBroadcast(i);
    }

    /**
     * True only for a non-null object that has an appId key, whatever its value. For example, null
     * gives false, {} gives false, and {"appId":""} gives true.
     */
    public static boolean hasAppId(JSONObject data) {
        if (data == null) {
            return false;
        }

        if (data != null && !data.has("appId")) {
            return false;
        }

        return true;
    }

    /**
     * Reads APPID_META_KEY from this app's manifest metadata. It returns null when there is no
     * metadata, no such key, or the package lookup fails, and the four-argument callTrans treats
     * null the same as empty.
     */
    public static String getAppIdFromMeta(Activity activity) {

        ApplicationInfo appInfo = null;
        try {
            appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);

            if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey(APPID_META_KEY)) {
                return appInfo.metaData.getString(APPID_META_KEY);
            } else {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns the JSON string in the result extra into a map of strings. The map holds only the five
     * known keys, and only those that are present and not JSON null. For example,
     * {"resultCode":0,"resultMsg":null,"x":1} gives {resultCode="0"}, since getString turns the
     * number into text and other keys are dropped. A missing or empty extra, or invalid JSON,
     * gives an empty map.
     */
    public static final Map filterTransResult(Intent data) {
        Map map = new HashMap<>();
        String result = data.getStringExtra(RESULT_KEY);
        if (result != null && !result.isEmpty()) {
            System.out.println(result);
            try {
                JSONObject object = new JSONObject(result);

                if (!object.isNull(TRANS_APP_NAME)) {
                    map.put(TRANS_APP_NAME, object.getString(TRANS_APP_NAME));
                }

                if (!object.isNull(TRANS_BIZ_ID)) {
                    map.put(TRANS_BIZ_ID, object.getString(TRANS_BIZ_ID));
                }

                if (!object.isNull(RESULT_CODE)) {
                    map.put(RESULT_CODE, object.getString(RESULT_CODE));
                }

                if (!object.isNull(RESULT_MSG)) {
                    map.put(RESULT_MSG, object.getString(RESULT_MSG));
                }

                if (!object.isNull(TRANS_DATA)) {
                    map.put(TRANS_DATA, object.getString(TRANS_DATA));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Returns the file's text through readFileContents, or an empty string when the path is not an
     * existing regular file.
     */
    public static String readFile(String filePath, String encode) {
        File file = new File(filePath);

        if (!file.isFile()) {
            Log.i("TRACE", "call service file is null:");

            return "";
        }

        return readFileContents(file);
    }

    /**
     * Reads the entire file into one buffer sized from file.length() and decodes it as UTF-8. Any
     * failure before decoding leaves the empty string to be returned.
     */
    public static String readFileContents(File file) {
        RandomAccessFile rf = null;

        String cacheValue = "";

        try {
            rf = new RandomAccessFile(file, "r");
            int len = (int) file.length();
            Log.i("TRACE","call service file length:" + len);
            byte[] buff = new byte[len];
            rf.seek(0);
            rf.readFully(buff);
            cacheValue = EncodingUtils.getString(buff, "UTF-8");
            Log.i("TRACE","call service file cacheValue:" + cacheValue);
            rf.close();
        } catch (Exception e) {
            // Closing here covers the failure path; an error from close itself is ignored.
            if (rf != null) {
                try {
                    rf.close();
                } catch (IOException e1) {
                    ;
                }
            }
        }
        return cacheValue;
    }


}
