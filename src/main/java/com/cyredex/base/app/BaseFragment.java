/*
 * Base androidx fragment that hands view building and lifecycle events to an IFragmentLifeCycle,
 * by default a BaseFragmentLifeCycle wrapping this fragment. It adds lazy loading, optional
 * event-bus subscription, permission requests, immersive rendering and click throttling. The view
 * comes from the delegate: onCreateView and getView both return it, and with the default delegate
 * onCreate inflates it and runs initView, initListener and initData. lazyLoad runs once per view
 * lifetime, the first time the view exists while the fragment is visible, and onDestroyView resets
 * that. The event-bus on/off flag survives recreation through the saved state bundle.
 */
package com.cyredex.base.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.cyredex.base.eventbus.IEvent;
import com.cyredex.base.eventbus.XEventBus;
import com.cyredex.retail.immersive.Immersive;
import com.cyredex.retail.permission.PermChecker;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Description:使用androidx
 */
public abstract class BaseFragment extends BaseRefreshFragment implements IView,IEvent,PermChecker.OnPermissionResult{


    /**
     * Bundle key under which mIsSupportEventBus is saved and restored.
     */
    public final static String XEVENTBUS_STATE_KEY = "XEVENTBUS";


    /**
     * The default delegate builds the view in onCreate, so a replacement set through setLifeCycle
     * must be in place before onCreate to take part in view creation.
     */
    public IFragmentLifeCycle callbacks = new BaseFragmentLifeCycle(this);


    /**
     * Created lazily by the first requestPermissions call, with this fragment as its result
     * listener.
     */
    public PermChecker mPermChecker;

    /**
     * 监听系统TITLE 有没有相应右侧按钮事件
     */
    public View.OnClickListener mStatusViewOnClickListener;

    /*是否开启订阅EVENTCUS*/
    public boolean mIsSupportEventBus = false;

    /**
     * Null whenever event-bus support is off; setSupportEventBus creates it and drops it.
     */
    public  XEventBus mEventBus;


    /**
     * Assigned in onCreate and again in initView, but only while isSupportImmersive() returns
     * true.
     */
    public Immersive mImmersive;

    /**
     * Holder written by setTag; nothing in this class reads it.
     */
    public Object mJTag = null;



    public void setLifeCycle(IFragmentLifeCycle callbacks){
        this.callbacks = callbacks;
    }

    public IFragmentLifeCycle getLifeCycle(){
        return callbacks;
    }

    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every delegate call is null-checked because setLifeCycle accepts null.
        if (callbacks != null){
            callbacks.onAttach(this,activity);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (callbacks != null){
            callbacks.onAttach(this,context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (callbacks != null){
            callbacks.onDetach(this);
        }
    }

    @Override
    public void initView() {
        if (isSupportImmersive()) {
            mImmersive = Immersive.with(this).render();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (isSupportImmersive()) {
            mImmersive = Immersive.with(this).render();
        }
        super.onCreate(savedInstanceState);
        // A recreated instance starts with the flag false and no bus, so the saved flag is
        // restored and setSupportEventBus re-registers if it was on.
        if (savedInstanceState != null){
            mIsSupportEventBus = savedInstanceState.getBoolean(XEVENTBUS_STATE_KEY);
            setSupportEventBus(mIsSupportEventBus);
        }
        // This fragment is passed to the delegate. With BaseFragmentLifeCycle that inflates
        // getContent() and runs initView, initListener and initData once, all during onCreate and
        // before onCreateView.
        if (callbacks != null){
            callbacks.onActivityCreated(this, savedInstanceState);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public boolean isInit = false;
    public boolean isLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = null;
        // isInit is set before isCanLoadData so that a fragment already visible loads as soon as
        // its view exists.
        isInit = true;
        super.onCreateView(inflater,container,savedInstanceState);
        if (callbacks != null){
            // The view from super.onCreateView is discarded; the delegate's view is returned, or
            // null when there is no delegate.
            view = callbacks.onCreateView(this,inflater, container, savedInstanceState);
        }
        /**初始化的时候去加载数据**/
        isCanLoadData();
        return view;
    }

    /**
     * 视图是否已经对用户可见，系统的方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Every visibility change retries the load check.
        isCanLoadData();
    }

    /**
     * 是否可以加载数据
     * 可以加载数据的条件：
     * 1.视图已经初始化
     * 2.视图对用户可见
     */
    public final void isCanLoadData() {
        // Trace: a visible hint before the view exists returns here; onCreateView then calls
        // lazyLoad and sets isLoad; a hidden hint calls stopLoad; visible again does nothing
        // because isLoad is still true; onDestroyView clears both flags, so the next view loads
        // again.
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            if (isLoad) {
                return;
            } else {
                lazyLoad();
                isLoad = true;
            }

        } else {
            if (isLoad) {
                stopLoad();
            }
        }

    }

    /**
     * Override for work deferred until the fragment is both created and visible.
     */
    public void lazyLoad(){
    }

    /**
     * Called on every switch to hidden after a load, so it can run several times per view
     * lifetime.
     */
    public void stopLoad() {

    }


    @Override
    public void onStart() {
        super.onStart();
        if (callbacks != null){
            // The delegate receives activity-style callbacks with getActivity(), which can be null
            // when the fragment is not attached.
            callbacks.onActivityStarted(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callbacks != null){
            callbacks.onActivityResumed(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbacks != null){
            callbacks.onActivityPaused(getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (callbacks != null){
            callbacks.onActivityStopped(getActivity());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the flag that onCreate reads back to restore event-bus registration.
        if (outState != null){
            outState.putBoolean(XEVENTBUS_STATE_KEY,mIsSupportEventBus);
        }
        if (callbacks != null){
            callbacks.onActivitySaveInstanceState(getActivity(),outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the next view lifetime triggers lazyLoad again.
        isInit = false;
        isLoad = false;
        if (callbacks != null){
            // The default delegate detaches its cached view from the parent and keeps it, instead
            // of rebuilding it.
            callbacks.onDestroyView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callbacks != null){
            callbacks.onActivityDestroyed(getActivity());
        }
    }

    @Override
    public View getView() {
        View view = null;
        // The delegate's view wins; the framework's own view is the fallback when the delegate is
        // missing or has none.
        if (callbacks != null && callbacks.getView(this) != null){
            view = callbacks.getView(this);
        }else{
            view = super.getView();
        }
        return view;
    }

    /**
     * Returns null when there is no view yet instead of throwing.
     */
    public View findViewById(int rid){
        View view = getView();
        if (view != null){
            return view.findViewById(rid);
        }
        return view;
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
     * 默认是缺省值
     */
    public void post(Object event) {
        /**自动设置开启EventBus**/
        setSupportEventBus(true);
        // Posting turns event-bus support on first, so after any post this fragment is also
        // registered with the bus as a subscriber.
        if (mEventBus != null){
            mEventBus.post(getContext(),event);
        }
    }

    /**
     * 设置是否使用Eventbus 接收订阅者
     * 默认 是关闭的 子类如果需要 设置它为开启
     */
    public void setSupportEventBus(boolean isSupport) {
        // Registration is keyed by getContext(). Turning support off unregisters and drops the
        // bus, so turning it on later builds a new XEventBus, and the isRegistered check stops
        // double registration.
        mIsSupportEventBus = isSupport;
        if (!mIsSupportEventBus){
            if (mEventBus != null && mEventBus.isRegistered(getContext())){
                mEventBus.unregister(getContext(),null);
            }
            mEventBus = null;
        }else{
            if (mEventBus == null){
                mEventBus = new XEventBus();
            }
            if (!mEventBus.isRegistered(getContext())) {
                mEventBus.register(getContext(), this);
            }
        }
    }


    /**
     * 检测权限
     */
    public boolean requestPermissions(@NonNull Context context,@NonNull String[] permissions,@IntRange(from=0) int requestCode) {
        // The checker is built once and reused. Without an explicit listener, results go to this
        // fragment's onPermissionsResult.
        if (mPermChecker == null){
            mPermChecker = new PermChecker(this);
        }
        return mPermChecker.requestPermissions(this,permissions,requestCode);
    }

    public boolean requestPermissions(@NonNull Context context,@NonNull String[] permissions,@IntRange(from=0) int requestCode, PermChecker.OnPermissionResult listener) {
        if (mPermChecker == null){
            mPermChecker = new PermChecker(this);
        }
        // Same as above, but results are routed to the supplied listener.
        return mPermChecker.requestPermissions(this,permissions,requestCode,listener);
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The checker sees the result before the framework handler runs.
        if (mPermChecker != null)
            mPermChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void setTag(Object tag){
        mJTag = tag;
    }


    /**
     * Returns true by default; overriding it to return false skips immersive rendering in both
     * onCreate and initView.
     */
    public boolean isSupportImmersive(){
        return true;
    }

    public Immersive getImmersive(){
        return mImmersive;
    }

    /**
     * 点击防重复击事件
     * @param target 防重复点击对象
     * @param listener 防重复监听器对象
     */
    @SuppressLint("CheckResult")
    public void preventRepeatedClick(final View target, final View.OnClickListener listener){
        // throttleFirst lets the first click through and drops the rest for one second: clicks at
        // 0 s, 0.4 s and 1.2 s fire the listener at 0 s and 1.2 s.
        RxView.clicks(target).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                listener.onClick(target);
            }
        });
    }
}
