/*
 * Receives the end of a transaction started by TransPayItem.pay and hands the result string back
 * to the owner's activity. It sends RESULT_OK with an Intent extra under the key "result".
 */
package pay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.trans.TransactionCallback;

import com.dorsaza.synthpayplugin.ZalsaRioPluginActivity;

/*
    交易结束回调
 */
public class TransEndCallback extends TransactionCallback {

    public final TransPayItem owner;

    public TransEndCallback(TransPayItem owner) {
        this.owner = owner;
    }

    @Override
    public void onEnd(String resultStr) {
        Log.d(TransPayItem.getEntryName(), "onEnd result success");
        Intent data = new Intent();
        data.putExtra("result", resultStr);
        // The result is set on every activity, but only a ZalsaRioPluginActivity is closed here.
        owner.activity.setResult(Activity.RESULT_OK, data);
        if (owner.activity instanceof ZalsaRioPluginActivity) {
            Log.d(TransPayItem.getEntryName(), "activity.isFinishing() = " + owner.activity.isFinishing());
            // finish is called only when the activity is not already finishing, so it is never
            // called twice.
            if (!owner.activity.isFinishing()) {
                owner.activity.finish();
            }
        }
    }
}
