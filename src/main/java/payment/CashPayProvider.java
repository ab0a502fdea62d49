/*
 * Pays in cash by reading the amount from the JSON in transData and starting a fixed cash-payment
 * activity for result. The amount is passed as a long extra named amount, and the activity is
 * started with request code 1000. An empty amount or one that is not a whole number shows a toast
 * and starts nothing.
 */
package payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class CashPayProvider implements PayProvider{
    public Activity activity;
    public Bitmap icon;
    public String name;
    public   String appName;
    public   String transId;

    public CashPayProvider(Activity activity, Bitmap icon, String name,String appName,String transId) {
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

    @Override
    public void pay(String transData) {
        Intent mIntent = new Intent();
        mIntent.setAction("com.dorsaza.transcontroller.cashpay");
        mIntent.setClassName("com.dorsaza.tss.mastercontrol",
                "com.dorsaza.launcher.ui.activity.CashPayActivity");
        try {
        	JSONObject jsonObject = new JSONObject(transData);
            String amt = jsonObject.getString("amt");
            // isEmpty is true for both null and "", so an empty amount shows a toast and returns
            // before parseLong.
            if (TextUtils.isEmpty(amt)) {
                Toast.makeText(activity, "金额不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // parseLong throws NumberFormatException for an amount such as "12.50"; that case
            // shows a toast below and the activity is never started.
            mIntent.putExtra("amount", Long.parseLong(amt));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(activity, "金额格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The hosting activity receives the outcome in onActivityResult under request code 1000.
        activity.startActivityForResult(mIntent, 1000);
    }
}
