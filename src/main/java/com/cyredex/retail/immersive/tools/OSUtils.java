/*
 * Detects vendor systems from system properties read through reflection, and looks up bar sizes
 * from the platform's internal resources. When a property or resource is absent, the lookups fall
 * back to an empty string or 0, so the checks answer false and the sizes 0 instead of throwing.
 */
package com.cyredex.retail.immersive.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;

import java.lang.reflect.Method;

/**
 * Tells the vendor system (EMUI, MIUI, Flyme) by its system properties and reads the bar sizes
 * that the platform publishes as dimension resources (names in OSConstants).
 */
public class OSUtils {

    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_MIUI_VERSION = "ro.miui.ui.version.name";
    private static final String KEY_FLYME_DISPLAY = "ro.build.display.id";

    /** EMUI 3.0 or 3.1, which draw the bars their own way */
    public static boolean isEMUI3_x() {
        String version = getSystemProperty(KEY_EMUI_VERSION);
        // An empty property, as on other systems, contains neither string and gives false.
        return version.contains("EmotionUI_3.0") || version.contains("EmotionUI_3.1");
    }

    /** MIUI V6 and later */
    public static boolean isMIUI6Later() {
        String version = getSystemProperty(KEY_MIUI_VERSION);
        if (!version.startsWith("V")) {
            return false;
        }
        try {
            // "V10" gives 10 and true, and "V5" gives false; a suffix that is not a plain integer
            // lands in the catch and gives false.
            return Integer.parseInt(version.substring(1)) >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Flyme 4 and later */
    public static boolean isFlymeOS4Later() {
        String display = getSystemProperty(KEY_FLYME_DISPLAY);
        if (TextUtils.isEmpty(display)) {
            display = Build.DISPLAY == null ? "" : Build.DISPLAY;
        }
        if (!display.toLowerCase().contains("flyme")) {
            return false;
        }
        String digits = display.replaceAll("[^0-9.]", " ").trim();
        if (digits.isEmpty()) {
            return false;
        }
        try {
            return Integer.parseInt(digits.split("[ .]")[0]) >= 4;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whether the device shows a navigation bar that is not hidden by the vendor's gesture setting */
    public static boolean hasNavBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // MIUI uses its own setting key and every other system uses the EMUI one; a non-zero
            // value returns false at once, and an absent setting reads as 0.
            String key = isMIUI6Later() ? OSConstants.IMMERSIVE_MIUI_NAVIGATION_BAR_HIDE_SHOW
                    : OSConstants.IMMERSIVE_EMUI_NAVIGATION_BAR_HIDE_SHOW;
            if (Settings.Global.getInt(activity.getContentResolver(), key, 0) != 0) {
                return false;
            }
        }
        Resources res = activity.getResources();
        @SuppressLint("DiscouragedApi")
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // The identifier is 0 when the platform has no such resource, which answers false.
        return id > 0 && res.getBoolean(id);
    }

    public static int getStatusBarHeight(Context context) {
        return getInternalDimension(context, OSConstants.IMMERSIVE_STATUS_BAR_HEIGHT);
    }

    public static int getActionBarHeight(Activity activity) {
        TypedValue tv = new TypedValue();
        // Resolves the theme's action bar size attribute and converts it to pixels with the
        // display metrics; a theme without it gives 0.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static int getNavigationBarHeight(Context context) {
        boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Any orientation other than portrait, including undefined, uses the landscape resource.
        return getInternalDimension(context, portrait ? OSConstants.IMMERSIVE_NAVIGATION_BAR_HEIGHT
                : OSConstants.IMMERSIVE_NAVIGATION_BAR_HEIGHT_LANDSCAPE);
    }

    public static int getNavigationBarWidth(Context context) {
        return getInternalDimension(context, OSConstants.IMMERSIVE_NAVIGATION_BAR_WIDTH);
    }

    @SuppressLint("DiscouragedApi")
    private static int getInternalDimension(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, so a missing resource gives 0 pixels
        // instead of a resource exception.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is hidden from apps, so it is called by reflection with an empty
            // default; any reflection failure also returns an empty string.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
