/*
 * Drives ZalsaRioPluginActivity, started with a transData extra, and reads each outcome from the
 * "result" extra of the activity's result intent. Pay styles come from MasterControlProvider's
 * static list, registered as a content provider. The first test also maps the re-call intent to
 * the EvneVikServiceReCall binder, so the activity's bind resolves inside the test. Four paths are
 * covered: a grid tap through the re-call service, the separate cash view, an out-of-range amount
 * and the back button. The last two expect resCode "FF" inside the result JSON.
 */
package com.dorsaza.synthpayplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.dorsaza.evnevik.service.EvneVikServiceReCall;
import com.dorsaza.tss.mastercontrol.MasterControlProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.trans.PaymentService;
import pay.PayItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZalsaRioPluginActivityTest {
    /**
     * Base64 text used as the icon field of every pay-style row in this class.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * Throws NullPointerException if the activity never set a result, so call it only after the
     * activity finishes.
     */
    private static String resultOf(ZalsaRioPluginActivity activity) {
        return shadowOf(activity).getResultIntent().getStringExtra("result");
    }

    /**
     * A tapped pay style goes to the master control's re-call service (here PaymentService, served by
     * EvneVikServiceReCall), whose result reaches the registered listener and ends the cashier.
     */
    @Test
    public void tappedPayStyleRunsTheTransactionThroughTheReCallService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The list is static and shared, so it is cleared before rows are added.
        MasterControlProvider.payStyles.clear();
        MasterControlProvider.payStyles.add(new String[]{PNG, "银联卡", "unionpay", "sale"});
        Robolectric.setupContentProvider(MasterControlProvider.class, MasterControlProvider.PAY_STYLE_AUTHORITY);
        // Robolectric returns the registered binder only for an intent equal to the one bound, so
        // this action and package must match what the activity binds with.
        Intent bind = new Intent("com.dorsaza.EvneVikReCall").setPackage("com.dorsaza.tss.mastercontrol");
        // create() runs the service's onCreate before onBind hands out its binder.
        IBinder reCall = Robolectric.buildService(EvneVikServiceReCall.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.dorsaza.tss.mastercontrol", "EvneVikServiceReCall"), reCall);

        Intent start = new Intent().putExtra("transData", "{\"amt\":\"100\",\"appId\":\"A1\"}");
        ZalsaRioPluginActivity activity = Robolectric.buildActivity(ZalsaRioPluginActivity.class, start).setup().get();
        assertEquals(9, activity.gridView.getAdapter().getCount());
        // Clicks the view the adapter built for position 0, so the click listener attached to that
        // cell runs.
        activity.gridView.getAdapter().getView(0, null, activity.gridView).performClick();
        // Runs work posted to the main looper, such as the service connection callback, before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Read from the application's shadow rather than the activity's, since the transaction
        // screen is not checked as a start-for-result of the cashier.
        Intent trans = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dorsaza.evnevik.EvneVik", trans.getComponent().getClassName());
        assertEquals("unionpay", trans.getStringExtra("appName"));
        assertEquals("sale", trans.getStringExtra("transId"));
        // the master control's transaction screen hands its result to the service
        PaymentService.getInstance(app).setResult("{\"resultCode\":\"0\"}");
        // The result reaches the listener through the main looper, so it is idled before the
        // finish is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("{\"resultCode\":\"0\"}", resultOf(activity));
    }

    /** A listed cash style shows the cash view, whose tap starts the master control's cash payment. */
    @Test
    public void listedCashShowsTheCashViewAndPaysInCash() throws Exception {
        MasterControlProvider.payStyles.clear();
        MasterControlProvider.payStyles.add(new String[]{PNG, "现金", "cash", "cash"});
        MasterControlProvider.payStyles.add(new String[]{PNG, "银联卡", "unionpay", "sale"});
        Robolectric.setupContentProvider(MasterControlProvider.class, MasterControlProvider.PAY_STYLE_AUTHORITY);
        Intent start = new Intent().putExtra("transData", "{\"amt\":\"100\",\"appId\":\"A1\"}");
        ZalsaRioPluginActivity activity = Robolectric.buildActivity(ZalsaRioPluginActivity.class, start).setup().get();
        // Cash is listed first, yet grid item 0 is the second row, so a cash row is kept out of
        // the grid.
        assertEquals("银联卡", ((PayItem) activity.gridView.getAdapter().getItem(0)).getName());
        assertEquals(View.VISIBLE, activity.payView.getCashView().getVisibility());
        activity.payView.getCashView().performClick();
        Intent cash = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.dorsaza.transcontroller.cashpay", cash.getAction());
        assertEquals("com.dorsaza.tss.mastercontrol", cash.getPackage());
        // Feeds RESULT_OK and a result extra back as the reply to the cash request, which ends the
        // cashier with that value.
        shadowOf(activity).receiveResult(cash, Activity.RESULT_OK, new Intent().putExtra("result", "paid"));
        assertTrue(activity.isFinishing());
        assertEquals("paid", resultOf(activity));
    }

    @Test
    public void amountOutOfRangeEndsWithFailure() throws Exception {
        // An amount of "0" is refused during setup, before any pay style is read.
        Intent start = new Intent().putExtra("transData", "{\"amt\":\"0\"}");
        ZalsaRioPluginActivity activity = Robolectric.buildActivity(ZalsaRioPluginActivity.class, start).setup().get();
        assertTrue(activity.isFinishing());
        // The failure result is JSON whose transData object holds resCode.
        assertEquals("FF", new JSONObject(resultOf(activity)).getJSONObject("transData").getString("resCode"));
    }

    @Test
    public void backButtonCancels() throws Exception {
        // Started with no extras at all; the back view still ends with the failure result.
        ZalsaRioPluginActivity activity = Robolectric.buildActivity(ZalsaRioPluginActivity.class).setup().get();
        activity.payView.getBackView().performClick();
        assertTrue(activity.isFinishing());
        assertEquals("FF", new JSONObject(resultOf(activity)).getJSONObject("transData").getString("resCode"));
    }
}
