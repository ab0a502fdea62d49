/*
 * A SeekBar used as a drag-to-verify slider: it draws hint text over the track while status is 0
 * and remaps touch positions so the thumb margins line up with the ends of the bar. onMeasure
 * stores the view size that onDraw and onTouchEvent depend on. setBackAnim starts a worker thread
 * that shakes the thumb, steps progress back to the rest value set by setmInitiali, then notifies
 * the OnBackAnimComplete listener. Every progress value goes through the handler, so setProgress
 * runs on the handler's thread rather than the worker.
 */
package cn.fenvonix.widget.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

public class MySeekBar extends SeekBar {

    public Paint paint;
    public int textColor = 0xff999999;// 字体颜色
    public float textSize = 40.0f; // 默认字体大小
    public String text = "拖动滑块完成验证";
    public Context context;
    public int measuredHeight;
    public int measuredWidth;
    /**
     * Pixel margin around the thumb, used as the hint x offset, the touch hit width and the
     * padding in the touch remap.
     */
    public int textWidth = 219;
    /**
     * 0 shows the hint text; any other value hides it.
     */
    public int status = 0;
    /**
     * Rest progress that the back animation returns to; it also shifts the hint to the right.
     */
    public int initialProgress = 0;
    /**
     * Progress units per return step; stepDelay is the milliseconds between steps and jumpDistance
     * is the shake amplitude.
     */
    public int stepSize = 30;
    public int stepDelay = 10;
    public int jumpDistance = 3;
    public OnBackAnimComplete completeListener;

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(textColor);
        paint.setTextSize(textSize);

        this.context = context;
    }

    public int dp2px(final int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    public OnBackAnimComplete getOnBackAnimComplete() {
        return completeListener;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas); 
        if (status == 0) {
            // Centres the text vertically: ascent is negative, so the text's midpoint lands at
            // half the height.
            float y = (measuredHeight - paint.descent() - paint.ascent()) / 2F;
            float x = textWidth;
            if (initialProgress != 0 && measuredWidth != 0) {
                // Integer maths, e.g. width 1000, initialProgress 10, max 100 gives 100 + 219 - 20
                // = 299.
                x = measuredWidth * initialProgress / getMax() + textWidth - 20;
            }
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Taken from the specs before super runs, so these are the requested sizes, not
        // necessarily the final measured ones.
        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down is only accepted on the thumb area
        if ((event.getX() - (measuredWidth * getProgress() / getMax()) > textWidth / 2 + 40 || event.getX() - (measuredWidth * getProgress() / getMax()) < 20) && event.getAction() == MotionEvent.ACTION_DOWN) {
            // With the default width, a down more than 149 px (109 + 40) right of the thumb
            // position, or less than 20 px right of it, is refused.
            return false;
        }
        // Clamps x into [textWidth/2, measuredWidth - textWidth/2], then the remap below stretches
        // that range over the full width so progress can reach 0; with textWidth 219, x = 109 maps
        // to 0.
        if (event.getX() < textWidth / 2) {
            event.setLocation(textWidth / 2, this.getY());
        }
        if (event.getX() > measuredWidth - textWidth / 2) {
            event.setLocation(measuredWidth - textWidth / 2, this.getY());
        }
        event.setLocation(((event.getX() - textWidth / 2) * measuredWidth) / (measuredWidth - textWidth), this.getY());
        return super.onTouchEvent(event);
    }

    public void setBackAnim() {
        // Runs off the UI thread because the animation sleeps between steps.
        new Thread(new ProgressThread()).start();
    }

    public void setOnBackAnimComplete(OnBackAnimComplete onBackAnimComplete) {
        this.completeListener = onBackAnimComplete;
    }

    public void setmInitiali(int initialProgress) {
        this.setProgress(initialProgress);
        this.initialProgress = initialProgress;
    }

    public void setStutas(int stutas) {
        this.status = stutas;
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the view. An arg1 of 888 marks the final message, and on that message the listener runs
     * before the last setProgress.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 888) {
                if (completeListener != null) {
                    completeListener.Complete();
                }
            }
            setProgress(msg.what);
        }
    };

    public class ProgressThread implements Runnable {
        @Override
        public void run() {
            int nowProgress = getProgress();
            // Ten shake frames 80 ms apart, alternating progress minus and plus jumpDistance,
            // clamped to 0..max.
            for (int i = 0; i < 10; i++) {
                Message msg = new Message();
                if (i % 2 == 0) {
                    msg.what = nowProgress - jumpDistance < 0 ? 0 : nowProgress - jumpDistance;
                } else {
                    msg.what = nowProgress + jumpDistance > getMax() ? getMax() : nowProgress + jumpDistance;
                }
                SystemClock.sleep(80);
                handler.sendMessage(msg);
            }

            // Walks toward initialProgress in steps of stepSize; from 100 to 0 with step 30 it
            // sends 100, 70, 40, 10, and the final message below lands exactly on 0.
            if (nowProgress > initialProgress) {
                for (int i = nowProgress; i > initialProgress;) {
                    Message msg = new Message();
                    msg.what = i < initialProgress ? initialProgress : i;
                    i -= stepSize;
                    SystemClock.sleep(stepDelay);
                    handler.sendMessage(msg);
                }
            } else {
                for (int i = nowProgress; i < initialProgress;) {
                    Message msg = new Message();
                    msg.what = i > initialProgress ? initialProgress : i;
                    i += stepSize;
                    SystemClock.sleep(stepDelay);
                    handler.sendMessage(msg);
                }
            }
            // The closing message carries initialProgress plus the 888 marker that fires the
            // listener.
            Message complete = new Message();
            complete.what = initialProgress;
            complete.arg1 = 888;
            SystemClock.sleep(stepDelay);
            handler.sendMessage(complete);
        }
    }

    public interface OnBackAnimComplete {
        public void Complete();
    }
}
