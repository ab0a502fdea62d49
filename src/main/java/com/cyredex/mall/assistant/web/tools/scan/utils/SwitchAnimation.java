/*
 * Drives two animations on the scan screen. The first is an endless vertical sweep of a view
 * (playScanAnimator, stopped with type 1). The second is a one-second animation of height and
 * margins that collapses or expands a view (playInputAnimator). height and margin are captured
 * from the first measured view and then reused, so later runs animate to the same sizes and reset
 * can restore them. The caller's AnimatorListener receives the input animation's lifecycle events.
 */
package com.cyredex.mall.assistant.web.tools.scan.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.cyredex.mall.assistant.R;

/**
 * Title: SwitchAnimation.java
 * Description: 切换页面动画效果,处理两种不同的动画
 */
public class SwitchAnimation {

    /**
     * Full height used for the input animation. It is taken once from the view, or from the dp_220
     * dimension when the view reports a height of 0.
     */
    public float height;
    /**
     * Original top margin, recorded on the first animation frame while it is still 0.
     */
    public int margin;

    public Activity mActivity;
    public ObjectAnimator mOAScan;
    public ValueAnimator mValueAnimator;
    public Animator.AnimatorListener mAnimatorListener;

    /**
     * true collapses the view to height 0, false expands it to height.
     */
    public boolean isShowStub = false;

    public SwitchAnimation(Activity activity){
        mActivity = activity;
    }

    /**
     * 关闭动画
     */
    public void stopAnimator(int type) {
        // 1 selects the scan sweep; any other value goes to stopInputAnimator.
        if (type == 1) {
            stopScanAnimator();
        } else {
            stopInputAnimator();
        }
    }

    /**
     * include 初始化后高度为0
     * @param mask
     */
    public final void addViewStubOnLayoutChangeListener(final View mask, final View viewStub) {
        viewStub.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener stays attached while the view has no size, and removes itself on
                // the first layout where the width or the height is non-zero.
                if (viewStub.getHeight() == 0 && viewStub.getWidth() == 0) {
                    return;
                }
                viewStub.removeOnLayoutChangeListener(this);
            }
        });
    }

    public void playInputAnimator(boolean isShowStub, View src, Animator.AnimatorListener listener) {

        mAnimatorListener = listener;
        this.isShowStub = isShowStub;
        // Nothing plays on an unmeasured view, but the listener and flag set above are still kept.
        if (src == null || (src.getHeight() == 0 && src.getWidth() == 0)) {
            return;
        }
        // height is measured only once. For example, a first call on a 300px view fixes 300 for
        // every later collapse and expand.
        if (height == 0) {
            height = src.getHeight();
        }
        if (height == 0) {
            height = mActivity.getResources().getDimension(R.dimen.dp_220);
        }
        realPlayInputAnimator(src);
    }

    public void reset(View src) {
        if (src == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)src.getLayoutParams();

        // Restores only after an earlier animation has recorded both values.
        if (margin != 0 && height != 0 && layoutParams != null) {
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
            layoutParams.height = (int)height;
            src.setLayoutParams(layoutParams);
            src.requestLayout();
        }
    }

    public final void realPlayInputAnimator(final View src) {

        if (mValueAnimator != null) {
            // Detaches the previous animator's listeners so that its callbacks stop reaching
            // mAnimatorListener once it is replaced.
            mValueAnimator.removeAllListeners();
        }
        int from;
        int to;

        if (isShowStub) {
            from = (int)height;
            to = 0;
            mValueAnimator = ValueAnimator.ofInt(from, to);
        } else {
            from = 0;
            to = (int)height;
            mValueAnimator = ValueAnimator.ofInt(from, to);
        }

        if (mAnimatorListener != null) {
            mValueAnimator.addListener(mAnimatorListener);
        }

        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value comes from ofInt and is converted to int through its string
                // form.
                int value = Integer.valueOf("" + animation.getAnimatedValue());
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)src.getLayoutParams();

                // Read before any margin is changed, so it holds the view's original top margin.
                if (margin == 0) {
                    margin = layoutParams.topMargin;
                }

                // A collapse sets both margins to 0 at once. An expansion grows them with the
                // height until they reach the saved margin: with margin 40, a value of 25 gives
                // margins of 25, and from 40 onward they stay at 40.
                if (isShowStub) {
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                } else {
                    if (value <= margin) {
                        layoutParams.topMargin = value;
                        layoutParams.bottomMargin = value;
                    } else {
                        layoutParams.topMargin = margin;
                        layoutParams.bottomMargin = margin;
                    }
                }
                layoutParams.height = value;
                src.setLayoutParams(layoutParams);
            }
        });
        // Starts after 50 ms, runs for 1000 ms and speeds up toward the end.
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        mValueAnimator.setStartDelay(50);
        mValueAnimator.setDuration(1000L);
        mValueAnimator.start();
    }

    public void stopInputAnimator() {
    }

    public void playScanAnimator(View view) {
        // The dp_220 size sets the travel distance d, and the view moves from -d to d/2. For
        // example, with d = 660px it goes from -660 to 330 and restarts at the top every 2.5 s
        // until stopScanAnimator is called.
        int screenHeight = (int) mActivity.getResources().getDimension(R.dimen.dp_220);
        // 设置移动到移动轮廓框底部
        mOAScan = ObjectAnimator.ofFloat(view, "translationY", -screenHeight, screenHeight / 2);
        mOAScan.setInterpolator(new LinearInterpolator());
        mOAScan.setDuration(2500L);
        mOAScan.setRepeatCount(ObjectAnimator.INFINITE);
        mOAScan.setRepeatMode(ObjectAnimator.RESTART);
        mOAScan.start();
    }

    public void stopScanAnimator() {
        if (mOAScan != null) {
            // Listeners are removed before cancel, so the cancel and end callbacks that cancel
            // triggers do not reach them.
            mOAScan.removeAllListeners();
            mOAScan.cancel();
        }
    }
}
