/*
 * When a page finishes loading, posts the layout-check message to the template's handler after
 * retryDelay milliseconds. TemplateResizeHandler then sizes the page and prints.
 */
package app.printer2;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TemplateWebViewClient extends WebViewClient {
    public final AbsPrinterTemplate template;

    public TemplateWebViewClient(AbsPrinterTemplate template) {
        this.template = template;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d(AbsPrinterTemplate.TAG, "onPageFinished() ========");
        AbsPrinterTemplate.getHandler(this.template).sendEmptyMessageDelayed(AbsPrinterTemplate.getLayoutCheckMessage(),
                AbsPrinterTemplate.getRetryDelay(this.template));
    }
}
