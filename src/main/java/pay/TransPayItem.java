/*
 * A payment entry with a display name and icon that starts a transaction through TransHelper. pay
 * parses the optional data string into a JSON object, then passes the stored activity, appName and
 * bizName. It also passes a TransEndCallback that returns the result to that same activity.
 */
package pay;

import android.app.Activity;
import android.graphics.Bitmap;

import app.ralronix.TransHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常规交易对象。
 */

public class TransPayItem implements PayItem {
    public static final String PAY_ACTION = "com.dorsaza.transcontroller.call";
    public static final String MASTER_CONTROL_PACKAGE = "com.dorsaza.tss.mastercontrol";
    public static final String EVNEVIK_CLASS_NAME = "com.dorsaza.evnevik.EvneVik";
    public static final int TRANS_REQUEST_CODE = 1000;
    /**
     * The field is static and not final, and TransEndCallback uses it as its log tag.
     */
    public static String entryName = "ItemPayEntry";

    public String name;
    public Bitmap icon;
    public String appName;
    public String bizName;
    public Activity activity;

    public final static String TRANS_APP_NAME = "appName";
    public final static String TRANS_BIZ_ID = "transId";
    public final static String TRANS_DATA = "transData";

    public TransPayItem(Activity activity, Bitmap icon, String name, String appName, String bizName) {
        this.activity = activity;
        this.icon = icon;
        this.name = name;
        this.appName = appName;
        this.bizName = bizName;
    }

    public static String getEntryName() {
        return entryName;
    }

    public String getAppName() {
        return appName;
    }

    public String getBizName() {
        return bizName;
    }

    @Override
    public Bitmap getIcon() {
        return icon;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void pay(String data) {
        try {
            JSONObject params = null;
            // Null data passes null params. A string that is not a JSON object throws
            // JSONException, which is printed, and then no transaction starts.
            if (data != null) {
                params = new JSONObject(data);
            }
            TransHelper.callTrans(activity, appName, bizName, params, new TransEndCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
