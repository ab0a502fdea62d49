/*
 * Loads the template string itself as HTML into the WebView. Relative links resolve against
 * basePath, which defaults to the app's www asset folder. The data argument is not used.
 */
package app.printer2;

import android.content.Context;

import org.json.JSONObject;

public class JsPrinterTemplate extends AbsPrinterTemplate {

    public static String basePath = "file:///android_asset/www/";

    public JsPrinterTemplate(Context context) {
        super(context);
    }

    public static void setBasePath(String path) {
        basePath = path;
    }

    @Override
    public void loadContent(String content, JSONObject data) {
        webView.loadDataWithBaseURL(basePath, content, "text/html", "utf-8", null);
    }
}
