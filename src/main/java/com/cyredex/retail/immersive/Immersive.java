/*
 * Configures system-bar appearance and content insets for the window of an Activity, a Dialog, or
 * a framework or AndroidX fragment or dialog fragment. A caller obtains an instance through
 * with(...), adjusts an ImmersiveOption through the fluent setters, then calls render, which
 * applies bar flags and colours in setBar and then pads the content view or a title view in
 * fitsWindows. Before render, setters only record values; afterwards initialized() is true and the
 * colour setters and titleView also apply their change to the window at once. From LOLLIPOP the
 * code uses bar colours and layout flags, while older releases, or devices where
 * OSUtils.isEMUI3_x() holds, use translucent window flags.
 */
package com.cyredex.retail.immersive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cyredex.retail.immersive.tools.FlymeOSStatusBarFontUtils;
import com.cyredex.retail.immersive.tools.OSConstants;
import com.cyredex.retail.immersive.tools.OSUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Immersive implements Runnable {


    public Activity mActivity;
    public Dialog mDialog;
    /**
     * Root view of mWindow; the combined system UI flag mask is set on it.
     */
    public ViewGroup mDecorView;
    /**
     * The Window.ID_ANDROID_CONTENT container; fitting pads this view, not the decor.
     */
    public ViewGroup mContentView;
    public Window mWindow;
    /**
     * Set by the dialog constructors; together with fullScreen it makes setBar request a
     * title-less dialog window.
     */
    public boolean mIsDialog = false;
    /**
     * Becomes true at the end of the first render and is never reset; initialized() reports it.
     */
    public boolean mIsExecuted = false;
    /**
     * Created lazily by render or by any setter, so setBar and fitsWindows never see it null.
     */
    public ImmersiveOption mOption;

    public Fragment mFragment;
    public androidx.fragment.app.Fragment mSupportFragment;


    public Immersive(Activity activity) {
        mActivity = activity;
        init(activity.getWindow());
    }

    public Immersive(Activity activity, Dialog dialog) {
        mIsDialog = true;
        mActivity = activity;
        mDialog = dialog;
        init(dialog.getWindow());
    }

    /**
     * The dialog must already exist, since getDialog() is read here and its window dereferenced at
     * once.
     */
    public Immersive(DialogFragment fragment) {
        mIsDialog = true;
        mActivity = fragment.getActivity();
        mFragment = fragment;
        mDialog = fragment.getDialog();
        init(mDialog.getWindow());
    }


    /**
     * A plain fragment styles its host Activity's window; the fragment must be attached so
     * getActivity() returns a non-null value.
     */
    public Immersive(Fragment fragment) {
        mActivity = fragment.getActivity();
        mFragment = fragment;
        init(mActivity.getWindow());
    }

    public Immersive(androidx.fragment.app.DialogFragment fragment) {
        mIsDialog = true;
        mActivity = fragment.getActivity();
        mSupportFragment = fragment;
        mDialog = fragment.getDialog();
        init(mDialog.getWindow());
    }

    public Immersive(androidx.fragment.app.Fragment fragment) {
        mActivity = fragment.getActivity();
        mSupportFragment = fragment;
        init(mActivity.getWindow());
    }

    /**
     * Each dialog fragment type is tested before its fragment supertype, otherwise a dialog
     * fragment would match the fragment branch and style the activity window instead of its
     * dialog. Any other type, including a bare Dialog, yields null; a Dialog needs the
     * two-argument overload.
     */
    public static Immersive with(Object object) {
        Immersive result = null;
        if (object instanceof Activity) {
            result = new Immersive((Activity) object);
        } else if (object instanceof androidx.fragment.app.DialogFragment) {
            result = new Immersive((androidx.fragment.app.DialogFragment) object);
        }else if (object instanceof DialogFragment){
            result = new Immersive((DialogFragment) object);
        }else if (object instanceof androidx.fragment.app.Fragment) {
            result = new Immersive((androidx.fragment.app.Fragment) object);
        }else if (object instanceof Fragment){
            result = new Immersive((Fragment) object);
        }
        return result;
    }

    public static Immersive with(Activity activity, Dialog dialog) {
        return new Immersive(activity, dialog);
    }

    public Immersive option(ImmersiveOption option) {
        this.mOption = option;
        return this;
    }

    /**
     * setBar runs before mIsExecuted is set so that, on the first render only, fitsNotchScreen
     * sets the cutout mode and initBarAboveLOLLIPOP captures the window's original navigation bar
     * colour.
     */
    public Immersive render() {
        if (mOption == null) {
            mOption = new ImmersiveOption();
        }
        setBar();
        fitsWindows();
        mIsExecuted = true;
        return this;
    }

    /**
     * Called by every constructor; window, decor and content container are cached once and reused
     * by all later steps.
     */
    public final void init(Window window) {
        mWindow = window;
        mDecorView = (ViewGroup) mWindow.getDecorView();
        mContentView = mDecorView.findViewById(Window.ID_ANDROID_CONTENT);
    }

    public Immersive transparentStatusBar() {
        if (mOption == null) {
            mOption = new ImmersiveOption();
        }
        mOption.statusBarColor(Color.TRANSPARENT);
        return this;
    }


    public Immersive fitSystemWindows(boolean fitSystemWindows) {
        if (mOption == null) {
            mOption = new ImmersiveOption();
        }
        mOption.fitSystemWindows(fitSystemWindows);
        return this;
    }

    /**
     * After render the title view is fitted at once; fitByTitleView adds to the current padding,
     * so each such call grows it by another status-bar height.
     */
    public Immersive titleView(View view) {
        if (mOption == null) {
            mOption = new ImmersiveOption();
        }
        mOption.titleView(view);
        if (initialized())
            fitsWindows();
        return this;
    }

    /**
     * Also sets fullScreen, which on LOLLIPOP and later adds LAYOUT_HIDE_NAVIGATION when the
     * navigation bar is enabled, so content lays out beneath it.
     */
    public Immersive transparentNavigationBar() {
        if (mOption == null) {
            mOption = new ImmersiveOption();
        }

        mOption.navigationBarColor(Color.TRANSPARENT);
        mOption.fullScreen(true);
        return this;
    }

    public Immersive transparentBar() {
        if (mOption == null) {
            mOption = new ImmersiveOption();
        }

        mOption.statusBarColor(Color.TRANSPARENT);
        mOption.navigationBarColor(Color.TRANSPARENT);
        mOption.fullScreen(true);
        return this;
    }

    /**
     * -1 leaves either colour unchanged, so passing Color.WHITE, which equals -1 as an int,
     * changes nothing; alpha outside 0..1 is ignored too. After render the blend is written to the
     * window immediately: colour black, transform white and alpha 0.5 give 0xFF7F7F7F, each
     * channel being 0*0.5 + 255*0.5 truncated to 127.
     */
    public Immersive statusBarColorInt(@ColorInt int colorInt, @ColorInt int colorTransform, @FloatRange(from = 0, to = 1) float alpha) {
        if (mOption == null) {
            mOption = new ImmersiveOption();
        }
        if (colorInt != -1) {
            mOption.statusBarColor(colorInt);
        }
        if (colorTransform != -1) {
            mOption.statusBarColorTransform(colorTransform);
        }
        if (alpha >= 0.0f && alpha <= 1.0f) {
            mOption.statusBarAlpha(alpha);
        }

        if (initialized() && mWindow != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setStatusBarColor(ColorUtils.blendARGB(
                    mOption.getStatusBarColor(),
                    mOption.getStatusBarColorTransform(),
                    mOption.getStatusBarAlpha()));
        }

        return this;
    }

    /**
     * Same -1 and alpha rules as statusBarColorInt; it does not add
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS itself, and relies on render having done so in
     * initBarAboveLOLLIPOP.
     */
    public Immersive navigationBarColorInt(@ColorInt int colorInt, @ColorInt int colorTransform, @FloatRange(from = 0, to = 1) float alpha) {
        if (mOption == null) {
            mOption = new ImmersiveOption();
        }

        if (colorInt != -1) {
            mOption.navigationBarColor(colorInt);
        }

        if (colorTransform != -1) {
            mOption.navigationBarColorTransform(colorTransform);
        }

        if (alpha >= 0.0f && alpha <= 1.0f) {
            mOption.navigationBarAlpha(alpha);
        }
        if (initialized() && mWindow != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWindow.setNavigationBarColor(ColorUtils.blendARGB(
                    mOption.getNavigationBarColor(),
                    mOption.getNavigationBarColorTransform(),
                    mOption.getNavigationBarAlpha()));
        }

        return this;
    }

    /**
     * Applies the same three values to both bars under the same -1 and range rules.
     */
    public Immersive barColorInt(@ColorInt int colorInt, @ColorInt int colorTransform, @FloatRange(from = 0, to = 1) float alpha) {
        statusBarColorInt(colorInt, colorTransform, alpha);
        navigationBarColorInt(colorInt, colorTransform, alpha);
        return this;
    }


    /**
     * Builds one system UI mask starting from LAYOUT_STABLE, each helper OR-ing in its bits, and
     * applies it in a single setSystemUiVisibility call; hideBar runs on both branches, so hiding
     * works on every version.
     */
    public final void setBar() {
        if (mIsDialog && mOption.isFullScreen()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mDialog != null) {
                    // requestWindowFeature only takes effect if the dialog has not yet added its
                    // content.
                    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                }
            }
        }
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // When OSUtils.isEMUI3_x() holds, the translucent-flag path is taken even on LOLLIPOP and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !OSUtils.isEMUI3_x()) {
            fitsNotchScreen();
            uiOptions = initBarAboveLOLLIPOP(uiOptions);
            uiOptions = setStatusBarDarkFont(uiOptions);
            uiOptions = setNavigationIconDark(uiOptions);
        } else {
            initBarBelowLOLLIPOP();
        }
        uiOptions = hideBar(uiOptions);
        mDecorView.setSystemUiVisibility(uiOptions);
        // These reflective and vendor calls run after the standard flags are set; the
        // navigation-bar one only when the navigation bar is enabled.
        if (OSUtils.isMIUI6Later()) {
            setMIUIBarDark(mWindow, OSConstants.IMMERSIVE_MIUI_STATUS_BAR_DARK, mOption.isStatusBarDarkFont());
            if (mOption.isNavigationBarEnable()) {
                setMIUIBarDark(mWindow, OSConstants.IMMERSIVE_MIUI_NAVIGATION_BAR_DARK, mOption.isNavigationBarDarkIcon());
            }
        }

        if (OSUtils.isFlymeOS4Later()) {
            FlymeOSStatusBarFontUtils.setStatusBarDarkIcon(mActivity, mOption.isStatusBarDarkFont());
        }
    }


    /**
     * Uses the same version test as setBar, so padding always matches the flag scheme that was
     * applied.
     */
    public void fitsWindows() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !OSUtils.isEMUI3_x()) {
            fitsWindowsAboveLOLLIPOP();
        } else {
            fitsWindowsBelowLOLLIPOP();
        }
    }

    /**
     * Only on the first render, from P on, the window is allowed to extend into short-edge display
     * cutouts; later renders leave the mode as it is.
     */
    public final void fitsNotchScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!initialized()) {
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                mWindow.setAttributes(lp);
            }
        }
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    public final int initBarAboveLOLLIPOP(int uiOptions) {
        int netContentColor = Color.WHITE;
        if (!initialized()) {
            netContentColor = mWindow.getNavigationBarColor();
        }
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mOption.isFullScreen() && mOption.isNavigationBarEnable()) {
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, and it needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, added below.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (OSUtils.hasNavBar(mActivity)) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(ColorUtils.blendARGB(
                mOption.getStatusBarColor(),
                mOption.getStatusBarColorTransform(),
                mOption.getStatusBarAlpha()));
        if (mOption.isNavigationBarEnable()) {
            mWindow.setNavigationBarColor(ColorUtils.blendARGB(
                    mOption.getNavigationBarColor(),
                    mOption.getNavigationBarColorTransform(),
                    mOption.getNavigationBarAlpha()));
        } else {
            if (netContentColor != Color.WHITE) {
                mWindow.setNavigationBarColor(netContentColor);
            }
        }

        return uiOptions;
    }

    /**
     * LIGHT_STATUS_BAR asks for dark status icons and exists from M; on older releases the mask is
     * returned unchanged.
     */
    public final int setStatusBarDarkFont(int uiOptions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mOption.isStatusBarDarkFont()) {
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }

        return uiOptions;
    }

    /**
     * LIGHT_NAVIGATION_BAR exists from O; on older releases the mask is returned unchanged.
     */
    public final int setNavigationIconDark(int uiOptions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mOption.isNavigationBarDarkIcon()) {
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        return uiOptions;
    }

    /**
     * The status bar is always made translucent; the navigation flag follows isNavigationBarEnable
     * only when OSUtils reports a navigation bar or isEMUI3_x() holds.
     */
    public final void initBarBelowLOLLIPOP() {
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        boolean hasNavBar = OSUtils.hasNavBar(mActivity)
                || OSUtils.isEMUI3_x();
        if (hasNavBar) {
            if (mOption.isNavigationBarEnable()) {
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            } else {
                mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }

    }

    /**
     * Hiding a bar adds both its hide flag and its lay-out-behind flag; IMMERSIVE_STICKY is always
     * added, so a hidden bar returns only briefly after a swipe. The dark-font bit is OR-ed again
     * so the translucent path on M or later gets it too, but never while the status bar is hidden.
     */
    public final int hideBar(int uiOptions) {
        if (mOption.isHideNavigationBar()) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }

        if (mOption.isHideStatuBar()) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }else if (mOption.isStatusBarDarkFont() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        return uiOptions;
    }

    /**
     * Reads the integer constant named by key from a vendor LayoutParams class by reflection and
     * calls the window's setExtraFlags(value, mask): value equal to mask sets the bit, value 0
     * clears it. Any exception, such as the class or method being absent, is swallowed, so
     * elsewhere this does nothing.
     */
    @SuppressLint("PrivateApi")
    public final void setMIUIBarDark(Window window, String key, boolean isDark) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField(key);
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isDark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A title view takes precedence and the content view is then left alone. Otherwise, with
     * fitSystemWindows on, if the content view or a direct child already fits system windows only
     * the action bar height is padded; else the top padding is the status-bar height plus the
     * action bar height when enabled, e.g. 24 and 56 give 80.
     */
    public final void fitsWindowsAboveLOLLIPOP() {
        if (mOption.getTitleView() != null) {
            fitByTitleView(mOption.getTitleView());
        } else {
            if (mOption.isFitSystemWindows()) {
                int actionBarHeight = OSUtils.getActionBarHeight(mActivity);
                if (checkFitsSystemWindows(mDecorView.findViewById(Window.ID_ANDROID_CONTENT))) {
                    if (mOption.isSupportActionBar()) {
                        setPadding(0, actionBarHeight, 0, 0);
                    }
                } else {
                    int top = OSUtils.getStatusBarHeight(mActivity);
                    if (mOption.isSupportActionBar()) {
                        top = top + actionBarHeight;
                    }
                    setPadding(0, top, 0, 0);
                }
            }
        }
    }

    /**
     * titleView must already have layout params. For an exact height, the height grows by the
     * status-bar height plus the existing top padding: height 56, paddingTop 8 and status bar 24
     * give height 88 and paddingTop 32. WRAP_CONTENT and MATCH_PARENT heights are left to follow
     * the padding.
     */
    public final void fitByTitleView(View titleView) {
        int top = OSUtils.getStatusBarHeight(mActivity);
        ViewGroup.LayoutParams param = titleView.getLayoutParams();
        switch (param.height) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
            case ViewGroup.LayoutParams.MATCH_PARENT:
                break;
            default:
                param.height += (top + titleView.getPaddingTop());
                titleView.setLayoutParams(param);
                break;
        }
        titleView.setPadding(titleView.getPaddingLeft(),
                titleView.getPaddingTop() + top,
                titleView.getPaddingRight(),
                titleView.getPaddingBottom());
    }

    /**
     * True if the view or any direct child fits system windows; only DrawerLayout children are
     * searched deeper, by recursion. null gives false.
     */
    public static boolean checkFitsSystemWindows(View view) {
        if (view == null) {
            return false;
        }
        if (view.getFitsSystemWindows()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = vg.getChildAt(i);
                if (v instanceof DrawerLayout) {
                    if (checkFitsSystemWindows(v)) {
                        return true;
                    }
                }
                if (v.getFitsSystemWindows()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Overwrites all four paddings of the content view, discarding any it had.
     */
    public final void setPadding(int left, int top, int right, int bottom) {
        if (mContentView != null) {
            mContentView.setPadding(left, top, right, bottom);
        }
    }

    /**
     * With an action bar the fit is posted to the content view and runs later through run(), not
     * before this method returns; without one it is applied at once.
     */
    public final void fitsWindowsBelowLOLLIPOP() {
        if (mOption.isSupportActionBar()) {
            mContentView.post(this);
        } else {
            postFitsWindowsBelowLOLLIPOP();
        }
    }

    @Override
    public void run() {
        postFitsWindowsBelowLOLLIPOP();
    }

    public final void postFitsWindowsBelowLOLLIPOP() {
        fitsWindowsKITKAT();
    }

    /**
     * Same top rule as the LOLLIPOP path, plus side padding for a visible navigation bar: when not
     * fullScreen, portrait pads the bottom by its height and landscape pads the right by its
     * width. A hidden bar zeroes the padding on the current side, while a shown bar in landscape
     * gets right padding even under fullScreen.
     */
    public final void fitsWindowsKITKAT() {
        if (mOption.getTitleView() != null) {
            fitByTitleView(mOption.getTitleView());
        } else {
            if (mOption.isFitSystemWindows()) {
                int actionBarHeight = OSUtils.getActionBarHeight(mActivity);
                if (checkFitsSystemWindows(mDecorView.findViewById(Window.ID_ANDROID_CONTENT))) {
                    if (mOption.isSupportActionBar()) {
                        setPadding(0, actionBarHeight, 0, 0);
                    }
                } else {
                    int paddingTop = OSUtils.getStatusBarHeight(mActivity);
                    if (mOption.isSupportActionBar()) {
                        paddingTop = paddingTop + actionBarHeight;
                    }

                    int paddingBottom = 0;
                    int paddingRight = 0;
                    if (OSUtils.hasNavBar(mActivity)) {
                        if (mOption.isNavigationBarEnable()) {
                            int orientation = mActivity.getResources().getConfiguration().orientation;
                            boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
                            if (!mOption.isFullScreen()) {
                                if (isPortrait) {
                                    paddingBottom = OSUtils.getNavigationBarHeight(mActivity);
                                } else {
                                    paddingRight = OSUtils.getNavigationBarWidth(mActivity);
                                }
                            }
                            if (mOption.isHideNavigationBar()) {
                                // NavigationBar had been hidden
                                if (isPortrait) {
                                    paddingBottom = 0;
                                } else {
                                    paddingRight = 0;
                                }
                            } else {
                                if (!isPortrait) {
                                    paddingRight = OSUtils.getNavigationBarWidth(mActivity);
                                }
                            }
                        }
                    }

                    setPadding(0, paddingTop, paddingRight, paddingBottom);
                }
            }
        }
    }

    /**
     * True only once render has completed.
     */
    public final boolean initialized() {
        return mIsExecuted;
    }
}
