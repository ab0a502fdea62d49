package app.printer2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Turns the template WebView into the bitmap to print: once the page is laid out, print() draws
 * the page size given by setPageSize, scaled to the paper width, and hands it to the callback.
 */
public class PrintManager {
    /**
     * All state lives in this one instance, so setters called for one print job overwrite those of
     * another.
     */
    public static PrintManager instance;

    public int width;
    public int pageWidth;
    public int pageHeight;
    public WebView webView;
    public BitmapCallback callback;

    public synchronized static PrintManager getInstance() {
        if (instance == null) {
            instance = new PrintManager();
        }
        return instance;
    }

    /**
     * The paper width in pixels the bitmap is scaled to.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setCallback(BitmapCallback callback) {
        this.callback = callback;
    }

    public void setPageSize(int width, int height) {
        this.pageWidth = width;
        this.pageHeight = height;
    }

    /**
     * Draws the page on white, scales it to the paper width keeping its proportions, takes the
     * WebView off the screen and passes the bitmap on.
     */
    public void print() {
        // Math.max keeps both sides at 1 or more, since createBitmap throws for a zero size before
        // setPageSize has been called.
        Bitmap page = Bitmap.createBitmap(Math.max(pageWidth, 1), Math.max(pageHeight, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        // setWebView and setCallback must have been called first, because print() uses both
        // without checking.
        webView.draw(canvas);
        Bitmap bitmap = page;
        if (width > 0 && page.getWidth() != width) {
            // Example: a 576 x 1000 page scaled to width 384 gives 1000 * 384 / 576 = 666 rows,
            // using integer division.
            int height = Math.max(page.getHeight() * width / page.getWidth(), 1);
            bitmap = Bitmap.createScaledBitmap(page, width, height, true);
            // The unscaled page is recycled only here, because when no scaling happens it is
            // itself the result.
            page.recycle();
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        callback.onGetBitmap(bitmap);
    }
}
