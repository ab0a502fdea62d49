package com.cyredex.retail.immersive.tools;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Flyme 4+ 状态栏字体颜色
 */
public class FlymeOSStatusBarFontUtils {

    /**
     * Sets or clears Flyme's MEIZU_FLAG_DARK_STATUS_BAR_ICON in the window's meizuFlags; other
     * systems lack the fields and are left unchanged.
     */
    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            // not Flyme
        }
    }
}
