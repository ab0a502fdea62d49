/*
 * Holds a set of system bar display settings as public fields with matching chained accessors.
 * Each setter stores its argument unchanged and returns this, so settings can be built in one
 * expression such as new ImmersiveOption().fullScreen(false).statusBarColor(Color.WHITE). Each
 * getter returns the stored value. No argument is checked or clamped, and no method reads two
 * fields together, so any combination of flags can be stored.
 */
package com.cyredex.retail.immersive;

import android.graphics.Color;
import android.view.View;

/**
 * Defaults come only from the field initializers. The fields are public, so callers may also write
 * them directly and bypass the setters.
 */
public class ImmersiveOption {

    /** 状态栏颜色 */
    public int  mStatusBarColor        =  Color.TRANSPARENT;

    /** 导航栏颜色 */
    public int  mNavigationBarColor    =  Color.BLACK;

    /** 状态栏透明度 [0.0f,1.0f] */
    public float mStatusBarAlpha       = 0.0f; // default: 0.0

    /** 导航栏透明度 [0.0f,1.0f] */
    public float mNavigationBarAlpha   = 0.0f; // default: 0.0

    /** 是否全屏, 完全沉浸 */
    public boolean mFullScreen         = true;

    /** 是否隐藏导航栏 */
    public boolean mHideNavigationBar  = false; // default: no hide

    /** 是否隐藏状态栏 */
    public boolean mHideStatuBar       = false;

    /** 是否是深色状态栏字体 */
    public boolean mStatusBarDarkFont  = true;

    /** 是否是深色导航栏icon */
    public boolean mNavigationBarDarkIcon  = false;

    /** 是否支持ActionBar */
    public boolean mIsSupportActionBar       = false;

    /**
     * Keyboard flag, false unless set through keyboardEnable or by a direct field write.
     */
    public boolean mKeyboardEnable           = false;

    // 设置为true时显示系统键
    public boolean mNavigationBarEnable      = false;

    // 系统栏背景色变换
    public int  mStatusBarColorTransform     = 0;
    /**
     * The status transform defaults to 0, the same int as Color.TRANSPARENT, while the navigation
     * transform defaults to Color.BLACK, matching the mStatusBarColor and mNavigationBarColor
     * defaults.
     */
    public int  mNavigationBarColorTransform = Color.BLACK;

    public boolean mIsFitSystemWindows       = false;

    /**
     * Held by reference, not copied, so the option keeps the View reachable for as long as the
     * option itself is referenced. Null means no title view was given.
     */
    public View mTitleView                   = null;        // target title view

    /**
     * Empty because every default is set by the field initializers, which run before this body.
     */
    public ImmersiveOption() {

    }

    public boolean isFitSystemWindows() {
        return mIsFitSystemWindows;
    }

    public ImmersiveOption fitSystemWindows(boolean is) {
        this.mIsFitSystemWindows = is;
        return this;
    }

    public View getTitleView() {
        return mTitleView;
    }

    public ImmersiveOption titleView(View mTitleView) {
        this.mTitleView = mTitleView;
        return this;
    }

    public boolean isHideStatuBar() {
        return mHideStatuBar;
    }

    /**
     * Writes mHideStatuBar. The setter and its getter isHideStatuBar spell the name differently,
     * so search for both names when tracing this flag.
     */
    public ImmersiveOption hideStatusBar(boolean isHide) {
        this.mHideStatuBar = isHide;
        return this;
    }

    public int getStatusBarColorTransform() {
        return mStatusBarColorTransform;
    }

    public ImmersiveOption statusBarColorTransform( int color) {
        this.mStatusBarColorTransform = color;
        return this;
    }

    public int getNavigationBarColorTransform() {
        return mNavigationBarColorTransform;
    }

    public ImmersiveOption navigationBarColorTransform(int color) {
        this.mNavigationBarColorTransform = color;
        return this;
    }

    public boolean isNavigationBarEnable() {
        return mNavigationBarEnable;
    }

    public ImmersiveOption navigationBarEnable(boolean navigationBarEnable) {
        this.mNavigationBarEnable = navigationBarEnable;
        return this;
    }

    public int getStatusBarColor() {
        return mStatusBarColor;
    }

    public ImmersiveOption statusBarColor(int statusBarColor) {
        this.mStatusBarColor = statusBarColor;
        return this;
    }

    public int getNavigationBarColor() {
        return mNavigationBarColor;
    }

    public ImmersiveOption navigationBarColor(int navigationBarColor) {
        this.mNavigationBarColor = navigationBarColor;
        return this;
    }

    public float getStatusBarAlpha() {
        return mStatusBarAlpha;
    }

    /**
     * Stores the value without clamping, so 1.5f or -0.2f is kept as is despite the [0.0f,1.0f]
     * range noted on the field.
     */
    public ImmersiveOption statusBarAlpha(float statusBarAlpha) {
        this.mStatusBarAlpha = statusBarAlpha;
        return this;
    }

    public float getNavigationBarAlpha() {
        return mNavigationBarAlpha;
    }

    /**
     * Same as statusBarAlpha: no range check is applied.
     */
    public ImmersiveOption navigationBarAlpha(float navigationBarAlpha) {
        this.mNavigationBarAlpha = navigationBarAlpha;
        return this;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public ImmersiveOption fullScreen(boolean fullScreen) {
        this.mFullScreen = fullScreen;
        return this;
    }

    public boolean isHideNavigationBar() {
        return mHideNavigationBar;
    }

    public ImmersiveOption hideNavigationBar(boolean hideNavigationBar) {
        this.mHideNavigationBar = hideNavigationBar;
        return this;
    }

    public boolean isStatusBarDarkFont() {
        return mStatusBarDarkFont;
    }

    public ImmersiveOption statusBarDarkFont(boolean statusBarDarkFont) {
        this.mStatusBarDarkFont = statusBarDarkFont;
        return this;
    }

    public boolean isNavigationBarDarkIcon() {
        return mNavigationBarDarkIcon;
    }

    public ImmersiveOption navigationBarDarkIcon(boolean navigationBarDarkIcon) {
        this.mNavigationBarDarkIcon = navigationBarDarkIcon;
        return this;
    }

    public boolean isSupportActionBar() {
        return mIsSupportActionBar;
    }

    public ImmersiveOption supportActionBar(boolean isSupportActionBar) {
        this.mIsSupportActionBar = isSupportActionBar;
        return this;
    }

    public boolean isKeyboardEnable() {
        return mKeyboardEnable;
    }

    public ImmersiveOption keyboardEnable(boolean keyboardEnable) {
        this.mKeyboardEnable = keyboardEnable;
        return this;
    }

}
