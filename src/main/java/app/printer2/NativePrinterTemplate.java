/*
 * Treats the template as a file name under templateBasePath and URL-encodes it with .html
 * appended. Non-null data is passed as a URL-encoded JSON query parameter named data, and the
 * resulting URL is loaded.
 */
package app.printer2;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;

import org.json.JSONObject;

public class NativePrinterTemplate extends AbsPrinterTemplate {

    public static final String TAG2 = "NativePrinterTemplate";
    public static String templateBasePath = "file:///android_asset/templates/";

    public NativePrinterTemplate(Context context) {
        super(context);
    }

    public static void setTemplateBasePath(String basePath) {
        templateBasePath = basePath;
    }

    @Override
    public void loadContent(String template, JSONObject data) {
        StringBuilder parameter = new StringBuilder();
        if (data != null) {
            parameter.append("?data=" + URLEncoder.encode(data.toString()));
        }

        String filename = templateBasePath + URLEncoder.encode(template) + ".html" + parameter;
        Log.d(TAG2, "start to load url");
        webView.loadUrl(filename);
    }
}
