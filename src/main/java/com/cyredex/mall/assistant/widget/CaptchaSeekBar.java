/*
 * Seek bar with a thumb area tagWidth pixels wide, which remaps touches so the thumb's center
 * follows the finger and stays inside the track. onMeasure records width and height, which
 * onTouchEvent and onDraw depend on. setmInitiali sets the resting progress. setBackAnim starts a
 * worker thread that shakes the progress and then steps it back to that resting value. Each step
 * goes to a Handler bound to the creating thread, which sets the progress and calls
 * OnBackAnimComplete on the final marked message.
 */
package com.cyredex.mall.assistant.widget;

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

import androidx.appcompat.widget.AppCompatSeekBar;

public class CaptchaSeekBar extends AppCompatSeekBar {

    public Context context;

    public Paint mPaint;
    public int mTextColor = 0xff999999;
    public float mTextSize=40;
    public int height;
    public int width;
    public String mText="拖动滑块完成验证";
    //下面进度条的宽高
    public int tagWidth=219;

    public OnBackAnimComplete getOnBackAnimComplete() {
        return onBackAnimComplete;
    }

    public void setOnBackAnimComplete(OnBackAnimComplete onBackAnimComplete) {
        this.onBackAnimComplete = onBackAnimComplete;
    }

    public OnBackAnimComplete onBackAnimComplete;
    public int stutas=0;

    public CaptchaSeekBar(Context context) {
        this(context, null);
    }

    //progress的初始值
    public int mInitiali = 0;
    //progress的移动距离
    public int mMovingDistance=30;
    /**
     * Sleep in milliseconds between return steps, and before the final message.
     */
    public int mMovingFrequency=10;
    //每次移动progress的距离
    public int mUip = 3;
    public CaptchaSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptchaSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        this.context=context;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(stutas==0) {
            float y = ((height - (mPaint.descent() + mPaint.ascent())) / 2);
            float pos = tagWidth;
            if (mInitiali != 0 && width != 0) {
                pos = width * mInitiali / getMax();
            }
        }
    }


    public void setStutas(int stutas) {
        this.stutas = stutas;
    }
    public void setBackAnim(){
        new Thread(new ProgressThread()).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only a press landing between 20 and tagWidth/2+40 pixels right of the thumb's progress
        // position starts a drag, and moves and releases are not filtered. For example, width
        // 1000, progress 50 of 100 and tagWidth 219 put the position at 500, so presses from x 520
        // to 649 are accepted.
        if(event.getX()-(width*getProgress()/getMax())>(tagWidth/2+40)||event.getX()-(width*getProgress()/getMax())<20){
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                return false;
            }
        }
        // Clamps x into tagWidth/2 .. width-tagWidth/2 so the thumb center cannot pass either end.
        if (event.getX()<tagWidth/2) {
            event.setLocation(tagWidth/2, getY());
        }
        if (event.getX()>width-tagWidth/2) {
            event.setLocation(width-tagWidth/2, getY());
        }
        // Stretches the clamped range linearly onto 0..width for the base seek bar; with width
        // 1000 and tagWidth 219, x 109 maps to 0 and x 500 to about 500.6.
        event.setLocation((event.getX()-tagWidth/2)*width/(width-tagWidth), getY());
        return super.onTouchEvent(event);
    }

    public class ProgressThread implements Runnable{
        @Override
        public void run() {
            // Runs off the UI thread, so progress reaches the view only through handler messages,
            // with msg.what carrying the value.
            int init= getProgress();
            for (int i = 0; i < 10; i++) {//进度条晃动10下
                Message msg=new Message();
                //进度左右晃动
                if(i%2==0){
                    // Shake steps alternate below and above the start, clamped to 0..getMax();
                    // with init 50 and mUip 3 they send 47, 53, 47, 53 and so on, 80 ms apart.
                    msg.what=(init-mUip)<0?0:(init-mUip);
                }else{
                    msg.what=(mUip+init)>getMax()?getMax():(mUip+init);
                }
                SystemClock.sleep(80);
                handler.sendMessage(msg);
            }
            // Steps move by mMovingDistance toward mInitiali. For example, init 100, mInitiali 0
            // and distance 30 send 100, 70, 40, 10, and the final message then sends 0. When init
            // equals mInitiali neither loop runs.
            if(init>mInitiali){
                //从初始值之后滑动，才执行归位动画
                for(int i=init; i> mInitiali; i=i-mMovingDistance){
                    Message msg=new Message();
                    msg.what=(i< mInitiali)?mInitiali:i;
                    SystemClock.sleep(mMovingFrequency);
                    handler.sendMessage(msg);
                }
            }else{
                //从初始值之前滑动，才执行归位动画
                for(int i=init; i< mInitiali; i=i+mMovingDistance){
                    Message msg=new Message();
                    msg.what=(i> mInitiali)? mInitiali:i;
                    SystemClock.sleep(mMovingFrequency);
                    handler.sendMessage(msg);
                }
            }
            Message msg=new Message();
            msg.what= mInitiali;
            // The 888 marker tells the handler this is the last message, so the completion
            // callback fires once per animation.
            msg.arg1=888;
            SystemClock.sleep(mMovingFrequency);
            handler.sendMessage(msg);
        }

    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These are the spec sizes recorded before super measures, not necessarily the final
        // measured size.
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int dp2px(int dip){
        // The result is truncated, so 10 dp at density 2.75 gives 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, this.getResources().getDisplayMetrics());
    }

    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The listener runs before the final setProgress, so at that moment the bar still
            // shows the previous step's value.
            if(msg.arg1==888&&onBackAnimComplete!=null){
                onBackAnimComplete.Complete();
            }
            CaptchaSeekBar.this.setProgress(msg.what);
        }
    };

    /**
     * 设置初始值
     * @param i
     */
    public void setmInitiali(int i){
        // Moves the bar to i at once and records i as the target that the return animation goes
        // back to.
        setProgress(i);
        this.mInitiali = i;
    }
    public interface OnBackAnimComplete{
       public void Complete();
    }

}
