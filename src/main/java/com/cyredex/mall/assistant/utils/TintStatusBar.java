package com.cyredex.mall.assistant.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyredex.retail.immersive.tools.OSUtils;

/**
 * Status bar tint: the bar turns transparent and the given view moves down by its height.
 */
public class TintStatusBar {

    /**
     * Content under a transparent status bar, with the given view padded below it.
     */
    public static void setImmerseLayout(Activity activity, View view) {
        Window window = activity.getWindow();
        // The translucent flag is cleared because the status bar colour set below is not applied
        // while it is on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LIGHT_STATUS_BAR draws dark icons, for content that is light under the transparent bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (view != null) {
            // The status bar height is added to the current padding, so a second call pads the
            // view twice.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + OSUtils.getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Same for a screen with its own title bar view.
     */
    public static void initTransparentBar(Activity activity, View titleBar) {
        setImmerseLayout(activity, titleBar);
    }
}
