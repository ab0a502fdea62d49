/*
 * Default IFragmentLifeCycle that builds a fragment's view once and keeps it across view
 * destruction. When the fragment is created it inflates the IView's getContent() layout and runs
 * initView, initListener and initData; onCreateView and getView then return that same cached view.
 * When the fragment's view is destroyed, the view is removed from its parent and that parent is
 * remembered, and onActivityStarted re-adds it if it is still detached. onDetach clears the
 * fragment's child fragment manager by reflection.
 */
package com.cyredex.base.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

/**
 * Description:使用androidx
 */
public class BaseFragmentLifeCycle implements IFragmentLifeCycle {


    /**
     * True between recycleView detaching the view and onActivityStarted putting it back.
     */
    public boolean isRecycle = false;

    /**
     * Inflated once per delegate; later creation calls find it non-null and skip inflation and the
     * init calls.
     */
    public View mView;

    /**
     * The parent captured at recycle time, used to reattach the view.
     */
    public ViewGroup mParent;

    public IView mIView;

    /**
     * Set on attach, cleared by onActivityDestroyed, and fetched from the fragment again if still
     * null when the view is built.
     */
    public Activity mActivity;

    public BaseFragmentLifeCycle(IView iView){
        mIView = iView;
    }

    public IView getIView(){
        return mIView;
    }

    /**
     * 关联Activity 生命周期
     */
    @Override
    public void onAttach(Fragment f, Context activity) {
        try {
            mActivity = null;
            if (f != null)
                mActivity = f.getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(Fragment f,LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView;
    }

    @Override
    public void onActivityCreated(Fragment f, Bundle savedInstanceState) {
        // This guard makes inflation and initView, initListener and initData run once for the life
        // of this delegate, not once per fragment view.
        if (mView == null) {
            if (mActivity == null){
                mActivity = f.getActivity();
            }
            int contentView = mIView.getContent();
            // The layout is inflated with no root, and initView runs after mView is set, so IView
            // code can already look views up through it.
            mView = mActivity.getLayoutInflater().inflate(contentView,null);
            mIView.initView();
            mIView.initListener();
            mIView.initData();
        }
    }

    @Override
    public View getView(Fragment f) {
        return mView;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            if (isRecycle) {
                // Reattaches only a view that is still orphaned; a view that already has a parent
                // is left alone and keeps isRecycle set.
                if (mView != null && mView.getParent() == null) {
                    isRecycle = false;
                    if (mParent != null) {
                        mParent.removeView(mView);
                        mParent.addView(mView);
                    }else{
                        ViewGroup parent = (ViewGroup) mView.getParent();
                        if (parent != null){
                            parent.removeView(mView);
                            parent.addView(mView);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onDestroyView(Fragment f) {
        recycleView();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivity = null;
    }

    @Override
    public void onDetach(Fragment f) {
        /**反射清除 mChildFragmentManager**/
        {
            try {
                Field nchildMgr;
                // The private mChildFragmentManager field of androidx Fragment is set to null. If
                // the field is absent or inaccessible, the exception is rethrown as a
                // RuntimeException during detach.
                nchildMgr = Fragment.class.getDeclaredField("mChildFragmentManager");
                nchildMgr.setAccessible(true);
                nchildMgr.set(f, null);
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public View findViewById(int rid){
        View view = null;
        if (mView != null){
            return mView.findViewById(rid);
        }
        return view;
    }

    public final void recycleView(){

       try {
           /**将自己根据所处的生命周期对 mView 进行回收用于缓存**/
           if (mView != null) {
               // The current parent is remembered; a view with no parent is not recycled, and
               // isRecycle stays false.
               ViewGroup parent = (ViewGroup) mView.getParent();
               mParent = parent;
               if (mParent != null) {
                   isRecycle = true;
                   mParent.removeView(mView);
               }
           }
       }catch (Exception e){

       }

    }
}
