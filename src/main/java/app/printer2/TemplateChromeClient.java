/*
 * Logs when page loading reaches 100 percent. The template reference is kept but unused, and the
 * layout check is started by TemplateWebViewClient.
 */
package app.printer2;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class TemplateChromeClient extends WebChromeClient {

    public final AbsPrinterTemplate template;

    public TemplateChromeClient(AbsPrinterTemplate template) {
        this.template = template;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            Log.d(AbsPrinterTemplate.TAG, "onProgressChanged(), progress = 100%");
        }
    }
}
