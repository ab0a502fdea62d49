/*
 * Hands a payment to a fixed external activity. appName, transId and the unparsed transData are
 * put into an explicit Intent, which is started for result with the shared request code from
 * TransHelper. getIcon and getName return the values given to the constructor.
 */
package payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import app.ralronix.TransHelper;

public class EvneVikProvider implements PayProvider{
    public Activity activity;
    public Bitmap icon;
    public String name;
    public String appName;
    public String transId;

    public EvneVikProvider(Activity activity, Bitmap icon, String name,String appName,String transId) {
        this.activity = activity;
        this.icon = icon;
        this.name = name;
        this.appName=appName;
        this.transId=transId;
    }
    @Override
    public Bitmap getIcon() {
        return icon;
    }

    @Override
    public String getName() {
        return name;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void pay(String transData) {
        Intent mIntent = new Intent();
        mIntent.setAction("com.dorsaza.transcontroller.call");
        // setClassName makes the Intent explicit, so only this package and class can receive it,
        // whatever the action says.
        mIntent.setClassName("com.dorsaza.tss.mastercontrol", "com.dorsaza.evnevik.EvneVik");
        mIntent.putExtra("appName", appName);
        mIntent.putExtra("transId", transId);
        // transData is passed as given, with no parsing or validation here.
        mIntent.putExtra("transData", transData);
        // The hosting activity's onActivityResult sees this request code for this payment.
        activity.startActivityForResult(mIntent, TransHelper.TRANS_REQUEST_CODE);
    }
}
