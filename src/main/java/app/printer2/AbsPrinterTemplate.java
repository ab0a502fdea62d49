/*
 * Renders a template into a bitmap through an invisible WebView attached to the activity's decor
 * view. getBitmap checks its arguments and builds the WebView, handing it with the width and
 * callback to the PrintManager singleton, then lets the subclass load content. When the page
 * finishes, TemplateWebViewClient posts the layout-check message to this template's handler.
 * TemplateResizeHandler then reads scale, retry count, retry delay and the print manager through
 * the static accessors here to size the page and print. A subclass implements only loadContent,
 * which runs after the WebView exists.
 */
package app.printer2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dorsaza.upos.sdk.exception.SdkException;

import org.json.JSONObject;

public abstract class AbsPrinterTemplate implements PrinterTemplate {

    public static final String TAG = "AbsPrinterTemplate";
    /**
     * Message code shared by TemplateWebViewClient and TemplateResizeHandler for the layout check.
     */
    public static int layoutCheckMessage = 1;

    public PrintManager printManager;
    public WebView webView;
    public FrameLayout container;
    public Context context;
    /**
     * Display density, set in setupWebView. Until then it is zero, so any content height scaled by
     * it would be zero.
     */
    public float scale = 0.0f;
    public int retryDelay = 50;
    /**
     * Layout checks retried so far for the current page; TemplateResizeHandler resets it to 0
     * before printing.
     */
    public int retryCount = 0;
    /**
     * Created with the object through Handler's default constructor, so messages run on the Looper
     * of the thread that constructs the template.
     */
    public Handler handler = new TemplateResizeHandler(this);

    public AbsPrinterTemplate(Context context) {
        this.context = context;
    }

    public static float getScale(AbsPrinterTemplate template) {
        return template.scale;
    }

    public static int getRetryCount(AbsPrinterTemplate template) {
        return template.retryCount;
    }

    public static Handler getHandler(AbsPrinterTemplate template) {
        return template.handler;
    }

    public static int getRetryDelay(AbsPrinterTemplate template) {
        return template.retryDelay;
    }

    public static PrintManager getPrintManager(AbsPrinterTemplate template) {
        return template.printManager;
    }

    @Override
    public void getBitmap(String template, JSONObject data, final int width, final int height, final BitmapCallback callback) throws SdkException {
        // The data argument may be null; only template and callback are required.
        if(template == null || callback == null) {
            throw new SdkException();
        }

        // Setup must come first, because loadContent uses the webView field it creates.
        setupWebView(width, height, callback);
        loadContent(template, data);
    }

    public static int getLayoutCheckMessage() {
        return layoutCheckMessage;
    }

    public static void setRetryCount(AbsPrinterTemplate template, int retryCount) {
        template.retryCount = retryCount;
    }

    public abstract void loadContent(String template, JSONObject data);

    /**
     * Acquires and at once releases a dim-screen wake lock with ACQUIRE_CAUSES_WAKEUP, which wakes
     * the screen without keeping it on.
     */
    public void acquireWakeLock(Context context) {
        PowerManager powermanager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powermanager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        wakeLock.acquire();
        wakeLock.release();
    }

    public final void setupWebView(int width, int height, final BitmapCallback callback) {
        printManager = PrintManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, whole-document drawing lets the full page, not just its visible part,
            // be drawn into a bitmap.
            WebView.enableSlowWholeDocumentDraw();
        }

        // A width of zero or less falls back to 382.
        int webViewWidth = 0;
        if (width > 0) {
            webViewWidth = width;
        } else {
            webViewWidth = 382;
        }
        // Example: density 2.0 with width 0 and height 300 gives a 764 by 600 pixel WebView, while
        // the print manager is told the unscaled width 382.
        scale = context.getResources().getDisplayMetrics().density;
        // The WebView is sized in device pixels, so width and height are scaled by density.
        webView = createWebView((int) (webViewWidth * scale), (int) (height * scale));
        printManager.setWidth(webViewWidth);
        printManager.setWebView(webView);
        printManager.setCallback(callback);

        // The WebViewClient starts the layout check when loading ends.
        webView.setWebViewClient(new TemplateWebViewClient(this));
        webView.setWebChromeClient(new TemplateChromeClient(this));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // this will enable the bitmap of webview could be reused
        webView.setDrawingCacheEnabled(true);
    }

    /**
     * Both sizes positive give a fixed size, and width alone gives a wrap-content height.
     * Otherwise the width is 382 pixels, not density-scaled as in the caller's fallback.
     */
    public final WebView createWebView(int width, int height) {
        WebView webView = new WebView(context);
        FrameLayout.MarginLayoutParams layoutParams;
        if (width > 0 && height > 0) {
            layoutParams = new FrameLayout.LayoutParams(width, height);
        } else if (width > 0) {
            layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else if (height > 0) {
            layoutParams = new FrameLayout.LayoutParams(382, height);
        } else {
            layoutParams = new FrameLayout.LayoutParams(382, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        layoutParams.setMargins(2, 180, 0, 0);
        webView.setLayoutParams(layoutParams);
        // Invisible views still take part in layout, so the page gets real dimensions that the
        // resize handler can read.
        webView.setVisibility(View.INVISIBLE);
        // context must be an Activity, otherwise this cast throws ClassCastException.
        container = (FrameLayout) ((Activity) context).getWindow().getDecorView();
        container.addView(webView);
        return webView;
    }

}
