/*
 * Image view that draws a second, scaled bitmap piece over its image and slides that piece
 * sideways with a finger drag. It reports progress through a SeekBar.OnSeekBarChangeListener,
 * passing null as the SeekBar. setImageBitmap derives the scale from the view width, and
 * setCaptchaBitmap reuses that scale, so the image must be set after layout and before the piece.
 * Drags turn the pixel offset into 0..mSeekMax over the movable width, and moveByPercent does the
 * reverse. A release within 2 pixels of the press counts as a click.
 */
package com.cyredex.mall.assistant.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cyredex.mall.assistant.utils.EmLog;

public class CaptchaView extends AppCompatImageView {

    public SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;

    public float mMovedDistance = 0;
    public float mPreX;
    public float mScale;
    public View.OnClickListener mOnClickListener;
    public float mMovedPercent;

    public float mSeekMax = 100f;
    public Bitmap mCaptchaBitmap;

    public CaptchaView(Context context) {
        super(context);
    }

    public CaptchaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mCaptchaBitmap != null) {
            canvas.drawBitmap(mCaptchaBitmap, mMovedDistance, 0, null);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Needs the view laid out: a 900 px wide view showing a 300 px image gives a scale of 3.
        mScale = getWidth() * 1f / bm.getWidth();
    }

    public void setCaptchaBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(mScale, mScale);
        // The piece gets the same scale as the background so the two line up, and filtering
        // smooths the resampling.
        mCaptchaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCaptchaBitmap != null) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The offset is measured from the press point, not added up. A press at 40 moved
                // to 240 gives 200 px. With a 900 px view, a 100 px piece and mSeekMax 100, that
                // is 200*100/800 = 25.
                mMovedDistance = event.getX() - mPreX;
                float l = mSeekMax / getMovableWidth();
                mMovedPercent = mMovedDistance * l;
                EmLog.d("onTouchEvent: ", mMovedPercent + "," + mMovedDistance + "," + event.getX());
                // Moves outside 0..mSeekMax still update mMovedDistance, but they neither redraw
                // nor notify.
                if (mMovedPercent >= 0 && mMovedPercent <= mSeekMax) {
                    invalidate();
                    if (mOnSeekBarChangeListener != null) {
                        mOnSeekBarChangeListener.onProgressChanged(null, (int) mMovedPercent, true);
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mPreX = event.getX();
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onStartTrackingTouch(null);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float v = x - mPreX;

                if (mOnSeekBarChangeListener != null) {
                    // A release more than 2 px from the press ends tracking, and a shorter one
                    // counts as a click. Either way, the click listener is reached only when a
                    // seek listener is also set.
                    if (Math.abs(v) > 2) {
                        mOnSeekBarChangeListener.onStopTrackingTouch(null);
                    } else {
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(CaptchaView.this);
                        }
                    }
                }
                // Resetting does not invalidate, so the piece returns to 0 only on the next
                // redraw.
                mPreX = 0;
                mMovedDistance = 0;
            }
        }
        // Returns true for every event, even with no piece set, so the rest of the gesture keeps
        // coming to this view.
        return true;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        this.mOnSeekBarChangeListener = onSeekBarChangeListener;
    }

    public void moveByPercent(float percent) {
        // Inverse of the drag mapping: with a movable width of 800 and mSeekMax 100, a percent of
        // 25 gives 200 px.
        mMovedDistance = percent * (getMovableWidth() / mSeekMax);
        invalidate();
    }

    public void setSeekMax(int max) {
        mSeekMax = max;
    }

    public float getThumbCursor() {
        // Divides by the full view width, not the movable width, so 200 px in a 900 px view gives
        // about 0.22.
        return mMovedDistance / getWidth();
    }

    private float getMovableWidth() {
        if (mCaptchaBitmap != null) {
            // Subtracts the piece width so the piece's right edge stops at the view's right edge.
            return getWidth() - mCaptchaBitmap.getWidth();
        }
        return getWidth();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Keeps the listener instead of handing it to View, so clicks arrive only through the
        // touch handling above.
        mOnClickListener = l;
    }
}
