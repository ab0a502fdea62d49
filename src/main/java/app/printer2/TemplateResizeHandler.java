/*
 * Checks whether the WebView has laid out the loaded page; once it has, it sets the print
 * manager's page size and starts printing.
 */
package app.printer2;

import android.os.Handler;
import android.os.Message;

public class TemplateResizeHandler extends Handler {
    public final AbsPrinterTemplate template;

    public TemplateResizeHandler(AbsPrinterTemplate template) {
        this.template = template;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only layout-check messages are handled.
        if (msg.what == AbsPrinterTemplate.getLayoutCheckMessage()) {
            int width = template.webView.getWidth();
            int contentHeight = template.webView.getContentHeight();
            // getContentHeight is in CSS pixels, so it is scaled by density: 500 at density 2
            // gives 1000.
            int height = (int) (contentHeight * AbsPrinterTemplate.getScale(template));

            // Content not laid out yet: retry a few times before falling back to a minimal page
            if (contentHeight <= 0 || width <= 0) {
                // Up to 8 retries are made, retryDelay apart, about 400 ms at the default 50.
                // After that it prints a page of width 1 and one density unit high.
                if (AbsPrinterTemplate.getRetryCount(template) < 8) {
                    AbsPrinterTemplate.getHandler(template).sendEmptyMessageDelayed(
                            AbsPrinterTemplate.getLayoutCheckMessage(),
                            AbsPrinterTemplate.getRetryDelay(template));
                    int retryCount = AbsPrinterTemplate.getRetryCount(template);
                    AbsPrinterTemplate.setRetryCount(template, ++retryCount);
                    return;
                } else {
                    height = (int) (1 * AbsPrinterTemplate.getScale(template));
                    width = 1;
                }
            }
            // Reset so the next render starts its retries from zero.
            AbsPrinterTemplate.setRetryCount(template, 0);
            AbsPrinterTemplate.getPrintManager(template).setPageSize(width, height);
            AbsPrinterTemplate.getPrintManager(template).print();
        }
    }
}
