/*
 * Builds a title bar on top of an existing view. The constructor asks getContent for a layout for
 * each of the three positions, looks up the child views, inflates each ViewStub with its layout,
 * and passes the resulting view to initLayoutView. It then calls initData and initListener. All of
 * these overrides run from the superclass constructor, so a subclass's own fields are not yet
 * initialised when they are called.
 */
package com.cyredex.mall.assistant.web.tools.scan.titlebar;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyredex.mall.assistant.R;

/**
 * <p>
 * 描述：抽象标题栏
 */

public abstract class AbstractTitleBar<T> implements ITitleBar<T> {

    public Activity mActivity;

    public TextView dc_title_tv;
    public ImageView dc_back_iv;
    public TextView dc_right_tv;

    public View vs_layout;
    public View vs_left_layout;
    public View vs_right_layout;

    public View mView;

    public int mCenterRes;
    public int mLeftRes;
    public int mRightRes;

    public AbstractTitleBar(Activity activity, View view) {
        this.mView = view;
        this.mActivity = activity;

        // A return of 0 leaves that position untouched, and initLayoutView is not called for it.
        mCenterRes = getContent(POS_CENTER);
        mLeftRes = getContent(POS_LEFT);
        mRightRes = getContent(POS_RIGHT);

        initView();

        if (mCenterRes != 0) {
            // Only a ViewStub is inflated. After inflate the field points at the inflated root
            // rather than the stub, so initLayoutView receives the real layout. A view that is not
            // a stub, or a null one, is passed on as found.
            if (vs_layout != null && vs_layout instanceof ViewStub) {
                ((ViewStub)vs_layout).setLayoutResource(mCenterRes);
                vs_layout = ((ViewStub)vs_layout).inflate();
            }
            initLayoutView(POS_CENTER, vs_layout);
        }
        if (mLeftRes != 0) {
            if (vs_left_layout != null && vs_left_layout instanceof ViewStub) {
                ((ViewStub)vs_left_layout).setLayoutResource(mLeftRes);
                vs_left_layout = ((ViewStub)vs_left_layout).inflate();
            }
            initLayoutView(POS_LEFT, vs_left_layout);
        }

        if (mRightRes != 0) {
            if (vs_right_layout != null && vs_right_layout instanceof ViewStub) {
                ((ViewStub)vs_right_layout).setLayoutResource(mRightRes);
                vs_right_layout = ((ViewStub)vs_right_layout).inflate();
            }
            initLayoutView(POS_RIGHT, vs_right_layout);
        }

        initData();
        initListener();
    }

    public void setTitle(String title) {
        if (dc_title_tv != null) {
            dc_title_tv.setText(title);
        }
    }

    @Override
    public void initListener() {
        if (dc_back_iv != null) {
            dc_back_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActivity != null) {
                        mActivity.finish();
                        // Clearing the reference makes any later taps do nothing once the activity
                        // has been finished.
                        mActivity = null;
                    }
                }
            });
        }
    }

    public void initView() {
        // With a null mView every view field stays null, and setTitle and initListener then skip
        // their work.
        if (mView != null) {
            dc_title_tv = (TextView) mView.findViewById(R.id.dc_title_tv);
            dc_back_iv = (ImageView) mView.findViewById(R.id.dc_back_iv);
            dc_right_tv = (TextView) mView.findViewById(R.id.dc_right_tv);

            vs_left_layout = mView.findViewById(R.id.vs_left_layout);
            vs_layout = mView.findViewById(R.id.vs_layout);
        }
    }

    @Override
    public abstract void initLayoutView(int position, View view);
}
