/*
 * Steps an ImageView through frame resources by reposting one Runnable every duration ms. mRunning
 * gates the chain, so pauseAnimation stops it and startAnimation resumes from the current frame.
 */
package com.cyredex.retail.refreshlayout.animation;

import android.widget.ImageView;

/**
 * Shows a list of drawables one after another on an ImageView, one frame per duration ms.
 */
public class FrameAnimation {
    private final ImageView mImageView;
    private final int[] mFrameRes;
    private final int mDuration;
    private final boolean mIsRepeat;
    private int mCurrent;
    private boolean mRunning;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            int next = mCurrent + 1;
            // Without repeat the chain ends on the last frame and leaves it shown.
            if (next >= mFrameRes.length) {
                if (!mIsRepeat) {
                    mRunning = false;
                    return;
                }
                next = 0;
            }
            change(next);
            mImageView.postDelayed(this, mDuration);
        }
    };

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        mImageView = imageView;
        mFrameRes = frameRes;
        mDuration = duration;
        mIsRepeat = isRepeat;
        // Shows the first frame at once; an empty frame array throws ArithmeticException in
        // change.
        change(0);
    }

    public void startAnimation() {
        if (!mRunning) {
            mRunning = true;
            // The mRunning check keeps a second start from posting a second chain; the first frame
            // change comes after one duration.
            mImageView.postDelayed(mNextFrame, mDuration);
        }
    }

    public void pauseAnimation() {
        mRunning = false;
        mImageView.removeCallbacks(mNextFrame);
    }

    /**
     * Shows the given frame (counted round the list).
     */
    public void change(int index) {
        // With 4 frames, index 5 shows frame 1; a negative index leaves a negative remainder and
        // the array access throws.
        mCurrent = index % mFrameRes.length;
        mImageView.setImageResource(mFrameRes[mCurrent]);
    }
}
