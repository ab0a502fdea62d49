/*
 * String keys grouped in one interface: first bar dimension names, then the MIUI and EMUI specific
 * names marked by the comments below.
 */
package com.cyredex.retail.immersive.tools;

/** 小米/华为等手机系统常量 */
public interface OSConstants {
    /**
     * Interface fields are implicitly public static final, so these are compile-time constants.
     */
    String IMMERSIVE_STATUS_BAR_HEIGHT = "status_bar_height";
    String IMMERSIVE_NAVIGATION_BAR_WIDTH = "navigation_bar_width";
    String IMMERSIVE_NAVIGATION_BAR_HEIGHT = "navigation_bar_height";
    String IMMERSIVE_NAVIGATION_BAR_HEIGHT_LANDSCAPE = "navigation_bar_height_landscape";

    /** miui系统 */
    String IMMERSIVE_MIUI_STATUS_BAR_DARK = "EXTRA_FLAG_STATUS_BAR_DARK_MODE";
    String IMMERSIVE_MIUI_NAVIGATION_BAR_DARK = "EXTRA_FLAG_NAVIGATION_BAR_DARK_MODE";
    String IMMERSIVE_MIUI_NAVIGATION_BAR_HIDE_SHOW = "force_fsg_nav_bar";

    /** emui系统 */
    String IMMERSIVE_EMUI_NAVIGATION_BAR_HIDE_SHOW = "navigationbar_is_min";
}
