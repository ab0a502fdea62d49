/*
 * Offers three print entry points: a bitmap, a script string and a list of text items. Each checks
 * that ServiceAction.getInstance is not null and that the inputs are present, and throws
 * SdkException otherwise. It then wraps the listener in a MainThreadPrintListener, runs the
 * matching print action at once on the calling thread and returns its result as an int. Print
 * outcomes then reach the listener on the main thread.
 */
package printer.multi;

import app.action.ServiceAction;
import app.print.PrintImageAction;
import app.print.PrintScriptAction;
import app.print.PrintTextAction;
import printer4.BaseCallback2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

import com.dorsaza.upos.uapi.device.printer.MulPrintStrEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiplePrinter implements BaseCallback2 {
    private static final String TAG = "MultipleAppPrinter";

    public int setBitmap(Bitmap bmp, PrintResultListener listener,Bundle bundle) throws SdkException, CallServiceException {
        if(ServiceAction.getInstance() == null){
            Log.e(TAG,"main action is "+ServiceAction.getInstance()+" in MultipleAppPrinter setBitmap");
            if(ServiceAction.getInstance() != null)
            Log.e(TAG,"main action status is "+ServiceAction.getInstance().getState());
            throw new SdkException();
        }
        if (bmp == null || listener == null) {
            Log.e(TAG,"bitmap is null in setBitmap");
            throw new SdkException();
        }

        // The action never receives the caller's listener directly, so the callback runs on the
        // main thread even when the result arrives on another thread.
        MainThreadPrintListener l = new MainThreadPrintListener(listener);
        PrintImageAction printImageAction = new PrintImageAction(bmp, l,bundle);
        printImageAction.execute(null);
        // getRet must hold an Integer, which the cast and unboxing turn into the returned int.
        return (Integer) printImageAction.getRet();
    }

    public int setPrnScript(String text, PrintResultListener listener,Bundle bundle) throws CallServiceException, SdkException {
        if(ServiceAction.getInstance() == null){
            Log.e(TAG,"main action is "+ServiceAction.getInstance()+" in MultipleAppPrinter setPrnScript");
            if(ServiceAction.getInstance() != null)
            Log.e(TAG,"main action status is "+ServiceAction.getInstance().getState());
            throw new SdkException();
        }
        // Unlike setBitmap's checks, an empty string is rejected here as well as null.
        if (listener == null || text == null || text.isEmpty()) {
            Log.e(TAG,"text is null in setPrnScript");
            throw new SdkException();
        }

        MainThreadPrintListener l = new MainThreadPrintListener(listener);
        PrintScriptAction printScriptAction = new PrintScriptAction(text, l,bundle);
        printScriptAction.execute(null);
        return (Integer) printScriptAction.getRet();
    }

    public int setPrnText(List<HashMap<String, Object>> list, final PrintResultListener listener,Bundle bundle)
            throws CallServiceException, SdkException {
        if(ServiceAction.getInstance() == null){
            Log.e(TAG,"main action is "+ServiceAction.getInstance()+" in MultipleAppPrinter setPrnText");
            if(ServiceAction.getInstance() != null)
            Log.e(TAG,"main action status is "+ServiceAction.getInstance().getState());
            throw new SdkException();
        }
        // An empty list is rejected in the same way as a null one.
        if(list == null || list.size() <= 0 || listener == null){
            Log.e(TAG,"text is null in setPrnText");
            throw new SdkException();
        }

        // Only this entry point replaces a null bundle with an empty one, while the others pass
        // the bundle on unchanged.
        if(bundle == null){
            bundle=new Bundle();
        }


        // The service prints MulPrintStrEntity items; each map holds an item's fields under
        // their names: text, fontsize and isBold (ints, 0 when absent).
        List<MulPrintStrEntity> entities = new ArrayList<MulPrintStrEntity>();
        // Example: {text=Total, fontsize=24} becomes text "Total", fontsize 24 and isBold 0. A
        // fontsize or isBold that is not an Integer throws ClassCastException, and a missing text
        // stays null.
        for (HashMap<String, Object> map : list) {
            MulPrintStrEntity entity = new MulPrintStrEntity();
            entity.setText((String) map.get("text"));
            entity.setFontsize(map.get("fontsize") == null ? 0 : (Integer) map.get("fontsize"));
            entity.setIsBold(map.get("isBold") == null ? 0 : (Integer) map.get("isBold"));
            entities.add(entity);
        }

        MainThreadPrintListener l = new MainThreadPrintListener(listener);
        PrintTextAction printAction = new PrintTextAction(entities, l,bundle);
        // This passes null info, as the other entry points do.
        printAction.execute(null);
        return (Integer) printAction.getRet();
    }
}
