/*
 * Gives activities a fixed start-up order: onCreate sets the content view, then onPostCreate runs
 * initView, initListener and initData unless initView has already run. setSupportEventBus switches
 * the event-bus subscription on and off. post turns it on, the saved-state flag carries it across
 * recreation, and onDestroy drops it. Permission requests go through one lazily created
 * PermChecker, which also receives the system's result callback.
 */
package com.cyredex.base.app;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyredex.base.eventbus.IEvent;
import com.cyredex.base.eventbus.XEventBus;
import com.cyredex.retail.immersive.Immersive;
import com.cyredex.retail.permission.PermChecker;
import com.cyredex.retail.refresh.base.BaseRefreshActivity;

/**
 * Activity twin of BaseFragment: content from getContent, then initView, initListener and
 * initData once; event bus, permissions and immersive status bar.
 */
public abstract class BaseActivity extends BaseRefreshActivity implements IView, IEvent, PermChecker.OnPermissionResult {

    /**
     * Bundle key under which onSaveInstanceState stores the event-bus flag and onCreate reads it
     * back.
     */
    public final static String XEVENTBUS_STATE_KEY = "XEVENTBUS";

    public PermChecker mPermChecker;

    /*是否开启订阅EVENTCUS*/
    public boolean mIsSupportEventBus = false;

    public XEventBus mEventBus;

    public Immersive mImmersive;

    /**
     * Set by initView; a subclass that runs the init steps itself in onCreate (BaseLoadingActivity)
     * is not initialised again in onPostCreate.
     */
    public boolean mIsInitView = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved flag re-creates and registers the bus, so a screen that
        // subscribed before keeps receiving events.
        if (savedInstanceState != null) {
            mIsSupportEventBus = savedInstanceState.getBoolean(XEVENTBUS_STATE_KEY);
            setSupportEventBus(mIsSupportEventBus);
        }
        // If getContent returns 0, setting the content view is left to the subclass.
        if (getContent() != 0) {
            setContentView(getContent());
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, onStart and state restore, so the init steps find the
        // content view already set.
        if (!mIsInitView) {
            initView();
            initListener();
            initData();
        }
    }

    @Override
    public void initView() {
        mIsInitView = true;
        // Override isSupportImmersive to return false to skip this; getImmersive then returns
        // null.
        if (isSupportImmersive()) {
            mImmersive = Immersive.with(this).render();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can re-register after the activity is recreated.
        outState.putBoolean(XEVENTBUS_STATE_KEY, mIsSupportEventBus);
    }

    @Override
    protected void onDestroy() {
        // Unregisters and drops the bus before the activity is torn down.
        setSupportEventBus(false);
        super.onDestroy();
    }

    /**
     * .缺省接口 子类按需重写
     * EventBus 接收Event事件
     */
    @Override
    public void onReceiveEvent(Object event) {

    }

    /**
     * 发送Event到EventBus
     */
    public void post(Object event) {
        // Posting switches the subscription on first, so the sender also becomes a registered
        // subscriber.
        setSupportEventBus(true);
        if (mEventBus != null) {
            mEventBus.post(this, event);
        }
    }

    /**
     * 设置是否使用Eventbus 接收订阅者
     */
    public void setSupportEventBus(boolean isSupport) {
        mIsSupportEventBus = isSupport;
        if (!mIsSupportEventBus) {
            // Unregisters only when registered, so repeated false calls do nothing more.
            if (mEventBus != null && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this, null);
            }
            mEventBus = null;
        } else {
            if (mEventBus == null) {
                mEventBus = new XEventBus();
            }
            // The registered check stops repeated true calls from registering this activity twice.
            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this, this);
            }
        }
    }

    /**
     * 检测权限
     */
    public boolean requestPermissions(@NonNull Context context, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        // Created on the first request and reused for later ones and for the result callback.
        if (mPermChecker == null) {
            mPermChecker = new PermChecker(this);
        }
        return mPermChecker.requestPermissions(this, permissions, requestCode);
    }

    public boolean requestPermissions(@NonNull Context context, @NonNull String[] permissions, @IntRange(from = 0) int requestCode, PermChecker.OnPermissionResult listener) {
        if (mPermChecker == null) {
            mPermChecker = new PermChecker(this);
        }
        return mPermChecker.requestPermissions(this, permissions, requestCode, listener);
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded before super so the checker sees the result; nothing is forwarded when no
        // request went through this activity.
        if (mPermChecker != null)
            mPermChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean isSupportImmersive() {
        return true;
    }

    public Immersive getImmersive() {
        return mImmersive;
    }
}
