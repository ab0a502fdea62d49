/*
 * Drives UPosPlugin through execute under Robolectric. It covers reading base system info from
 * MasterControlProvider, starting a transaction screen for a result and answering it, refusing
 * missing arguments and unknown actions, and reporting a cancelled cash box as an error. It also
 * checks that a transaction with no data takes its app id from the manifest meta-data. setUp
 * builds a fresh activity for each test and passes it to initialize, so the intents the plug-in
 * starts for a result show up on that activity's shadow.
 */
package cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dorsaza.tss.mastercontrol.MasterControlProvider;

import app.ralronix.TransHelper;

import org.apache.cordova.api.CallbackContext;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The test does the Cordova host's part: it makes the plug-in with its activity and calls execute as a page would. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UPosPluginTest {
    private UPosActivity activity;
    private UPosPlugin plugin;

    @Before
    public void setUp() {
        // create() runs the activity's onCreate, so it is a working activity before the plug-in
        // receives it.
        activity = Robolectric.buildActivity(UPosActivity.class).create().get();
        plugin = new UPosPlugin();
        plugin.initialize(activity);
    }

    @Test
    public void baseInfoAndTransactionResultReachTheCallback() throws Exception {
        // The provider's answer comes from this static field, and registering the provider under
        // CALL_AUTHORITY lets the plug-in's lookup reach it.
        MasterControlProvider.baseInfo = "{\"SN\":\"N910\",\"Location\":\"here\"}";
        Robolectric.setupContentProvider(MasterControlProvider.class, MasterControlProvider.CALL_AUTHORITY);
        CallbackContext info = new CallbackContext("info");
        assertTrue(plugin.execute("GetBaseSysInfo", new JSONArray("[{}]"), info));
        assertTrue(info.success);
        // The provider's JSON also holds Location, but only SN reaches the callback.
        assertEquals("{\"SN\":\"N910\"}", info.message.toString());

        CallbackContext trans = new CallbackContext("trans");
        assertTrue(plugin.execute("CallTrans",
                new JSONArray("[{AppName:'pay',BizName:'sale',TransData:{appId:'A1',amt:'100'}}]"), trans));
        // Each getNextStartedActivityForResult call takes one started intent from the shadow's
        // queue.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.dorsaza.evnevik.EvneVik", started.getComponent().getClassName());
        assertEquals("{\"appId\":\"A1\",\"amt\":\"100\"}", started.getStringExtra("transData"));
        // the master control's transaction screen answers
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"transId\":\"sale\",\"resultCode\":0}"));
        // The callback succeeds only after the shadow delivers the OK result to the activity.
        assertTrue(trans.success);
        // getString also turns a number into its text, so this holds whether resultCode is kept as
        // 0 or as "0".
        assertEquals("0", ((JSONObject) trans.message).getString("resultCode"));
    }

    @Test
    public void missingArgumentsUnknownActionAndCancelledCashBoxAnswerErrors() throws Exception {
        CallbackContext noArgs = new CallbackContext("a");
        // With an empty argument array, execute returns false and the callback is marked failed.
        assertFalse(plugin.execute("CallPrint", new JSONArray(), noArgs));
        assertFalse(noArgs.success);

        CallbackContext unknown = new CallbackContext("b");
        // An action name the plug-in does not handle gets the same false return and failed
        // callback.
        assertFalse(plugin.execute("Reboot", new JSONArray("[{}]"), unknown));
        assertFalse(unknown.success);

        CallbackContext cashBox = new CallbackContext("c");
        plugin.execute("CallCashBox", new JSONArray("[{}]"), cashBox);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.dorsaza.transcontroller.cashbox", started.getAction());
        // A cancelled result with no data intent must still end in a failed callback.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertFalse(cashBox.success);
    }

    @Test
    public void transactionWithoutDataTakesTheManifestAppIdAndAStrayResultIsDropped() {
        Bundle meta = new Bundle();
        meta.putString(TransHelper.APPID_META_KEY, "A1");
        // This sets Robolectric's package info meta-data, which is where a manifest meta-data
        // lookup reads it.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
        // Passing null transaction data leads callTrans to build {"appId":"A1"} from that
        // meta-data.
        TransHelper.callTrans(activity, "pay", "sale", null);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("{\"appId\":\"A1\"}", started.getStringExtra("transData"));

        // With ctx cleared, the test passes only if a result for the transaction request code
        // returns without throwing.
        UPosPlugin.ctx = null;
        plugin.onActivityResult(TransHelper.TRANS_REQUEST_CODE, Activity.RESULT_OK, null);
    }
}
