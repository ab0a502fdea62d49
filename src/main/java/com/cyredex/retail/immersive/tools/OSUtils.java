package com.cyredex.retail.immersive.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

/**
 * 系统类型与状态栏/导航栏尺寸
 */
public class OSUtils implements OSConstants {

    /**
     * Reads a system property through android.os.SystemProperties; "" when it is not set.
     */
    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String key) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(clz, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isEMUI3_x() {
        String version = getSystemProperty("ro.build.version.emui");
        return version.contains("EmotionUI_3.0") || version.contains("EmotionUI 3") || version.contains("EmotionUI_3.1");
    }

    public static boolean isMIUI6Later() {
        String version = getSystemProperty("ro.miui.ui.version.name");
        try {
            return !version.isEmpty() && Integer.parseInt(version.substring(1)) >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isFlymeOS4Later() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase();
        if (!display.contains("flyme")) {
            return false;
        }
        for (String part : display.split("[^0-9]+")) {
            if (!part.isEmpty()) {
                return Integer.parseInt(part.substring(0, 1)) >= 4;
            }
        }
        return false;
    }

    public static boolean hasNavBar(Activity activity) {
        // A navigation bar hidden by the user (MIUI/EMUI settings) counts as none.
        if (Settings.Global.getInt(activity.getContentResolver(), IMMERSIVE_MIUI_NAVIGATION_BAR_HIDE_SHOW, 0) != 0
                || Settings.Global.getInt(activity.getContentResolver(), IMMERSIVE_EMUI_NAVIGATION_BAR_HIDE_SHOW, 0) != 0) {
            return false;
        }
        if (getNavigationBarHeight(activity) == 0) {
            return false;
        }
        return !ViewConfiguration.get(activity).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    public static int getStatusBarHeight(Context context) {
        return getInternalDimension(context, IMMERSIVE_STATUS_BAR_HEIGHT);
    }

    public static int getNavigationBarHeight(Context context) {
        boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        return getInternalDimension(context, portrait ? IMMERSIVE_NAVIGATION_BAR_HEIGHT : IMMERSIVE_NAVIGATION_BAR_HEIGHT_LANDSCAPE);
    }

    public static int getNavigationBarWidth(Context context) {
        return getInternalDimension(context, IMMERSIVE_NAVIGATION_BAR_WIDTH);
    }

    public static int getActionBarHeight(Activity activity) {
        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    private static int getInternalDimension(Context context, String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
