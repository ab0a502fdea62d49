package com.cyredex.mall.assistant.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyredex.retail.immersive.tools.OSUtils;

/**
 * Status bar helpers for the web pages: a transparent bar with dark or light icons, and its height
 * in dp.
 */
public class StatusBarUtil {

    /**
     * Lays the content under a transparent status bar; dark picks dark icons for a light page.
     */
    public static void transparencyBar(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar draws its own tint over the color. That flag is cleared and bar
        // background drawing turned on so the transparent color applies.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Content is laid out under the status bar, with insets kept stable while bars show or
        // hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Pixels divided by density, then rounded: 72 px at density 3.0 gives 24 dp. A null context
     * gives 0.
     */
    public static int getStatusBarHeightDp(Context context) {
        if (context == null) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(OSUtils.getStatusBarHeight(context) / density);
    }
}
