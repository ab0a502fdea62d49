/*
 * Sends one PrinterScript to the remote print service. When its marshalled size exceeds
 * MAX_TRANS_DATA, the first image line holding inline base64 data is written to a new text file,
 * and that line's path is swapped for a local file reference. PrintScriptFileCallback then removes
 * the file on reply. Otherwise the script goes unchanged with PrintScriptCallback.
 */
package printer2;

import android.util.Log;

import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Line;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;

import java.io.File;
import java.util.UUID;

public class PrintScriptTask extends AsyncServiceBase.AsyncTask<ResultCallback> {
    private final PrinterManager manager;
    private final PrinterScript script;
    private final PrinterIdentify identify;

    public PrintScriptTask(PrinterManager manager, ResultCallback callback, PrinterScript script, PrinterIdentify identify) {
        manager.super(callback);
        this.manager = manager;
        this.script = script;
        this.identify = identify;
    }

    @Override
    public void execute(ResultCallback callback ) throws Exception {
        final int lineCount = script.size();

        final int objLength = PrinterManager.serialize(manager, script).length;

        Log.d(PrinterManager.TAG, "objLength = " + objLength);

        int longDataIndex = -1;

        // Example: a 300,000-byte script exceeds 262,144 and triggers the scan; at or below the
        // limit, longDataIndex stays -1.
        if(objLength > PrinterManager.MAX_TRANS_DATA){
            for(int i = 0; i < lineCount; i ++){

                final Line line = script.getLine(i);
                // The scan stops at the first base64 image, so later ones stay inline.
                if (line.isImage() && line.getImage().getPath().startsWith(PrinterManager.BASE64_PREFIX)) {
                    longDataIndex = i;
                    Log.d(PrinterManager.TAG, "pathContent length = " + line.getImage().getPath().length());
                    break;
                }
            }
        }

        Log.d(PrinterManager.TAG, "longDataIndex = " + longDataIndex);

        // -1 also covers an oversized script with no base64 image, which is then sent unchanged.
        if(longDataIndex != -1) {
            //only the first base64 image line is moved to a file when the data exceeds 256K
            final String fileName = UUID.randomUUID().toString() + ".txt";
            final String pathContent = script.getLine(longDataIndex).getImage().getPath();
            Log.d(PrinterManager.TAG, "pathContent = " + pathContent);
            Log.d(PrinterManager.TAG, "fileName = " + fileName);
            // The UUID name keeps the files of separate tasks apart. writeTxtToFile only logs a
            // failed write, so the path is rewritten either way.
            File file = new File("/mnt/sdcard", fileName);
            PrinterManager.writeTxtToFile(pathContent, file);
            // This edits the caller's script in place.
            script.getLine(longDataIndex).getImage().setPath(PrinterManager.LOCAL_FILE_PREFIX + "/mnt/sdcard/" + fileName);

            PrinterManager.getRemoteService(manager).printByScript(identify, script, new PrintScriptFileCallback(this, file, callback));
        }else{
            PrinterManager.getRemoteService(manager).printByScript(identify, script, new PrintScriptCallback(this, callback));
        }
    }
}
