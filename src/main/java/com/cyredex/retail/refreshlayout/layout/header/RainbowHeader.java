/*
 * Pull-to-refresh header that inflates its own layout. As the user drags, it scales a progress
 * image up and fades in a background image, and it plays a six-frame animation while refreshing.
 * The refresh layout drives it through onStateChanged, onMoving, onReleased and onFinish.
 * onStateChanged stores the layout in mRefreshLayout, and onMoving needs that stored layout before
 * it will scale the image or step frames. Status text comes from static strings loaded in the
 * constructor; a fixed no-network message replaces it when there is no connection.
 * clearAllAnimation returns the images to their hidden starting state after a finish or a return
 * to None.
 */
package com.cyredex.retail.refreshlayout.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyredex.retail.refreshlayout.R;
import com.cyredex.retail.refreshlayout.animation.FrameAnimation;
import com.cyredex.retail.refreshlayout.layout.api.RefreshExtra;
import com.cyredex.retail.refreshlayout.layout.api.RefreshHeader;
import com.cyredex.retail.refreshlayout.layout.api.RefreshInternal;
import com.cyredex.retail.refreshlayout.layout.api.RefreshKernel;
import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout;
import com.cyredex.retail.refreshlayout.layout.constant.RefreshState;
import com.cyredex.retail.refreshlayout.layout.constant.SpinnerStyle;
import com.cyredex.retail.refreshlayout.layout.internal.InternalAbstract;
import com.cyredex.retail.refreshlayout.layout.listener.OnMoveListener;
import com.cyredex.retail.refreshlayout.layout.listener.OnRefreshFinishListener;

public class RainbowHeader extends InternalAbstract implements RefreshInternal, RefreshHeader, RefreshExtra {

    public ImageView mProgressImageView;
    public ImageView mBGImageView1;
    public TextView mPullTextView;

    /**
     * inflate with this header as root returns the header itself, so mContent is this view;
     * mHeaderContainer is the inner content brought to front when pulling starts.
     */
    public ViewGroup mContent, mHeaderContainer;
    /**
     * Divides the drag percent in onMoving: at 1 the image reaches full size exactly when percent
     * reaches 1, at 2 only when percent reaches 2.
     */
    public float mTriggerRate = 1;
    /**
     * When false, the background image stays at alpha 0; when true, its alpha follows the same
     * value as the progress image scale.
     */
    public boolean mIsShowBg = false;

    /**
     * Null until the first onStateChanged call; while it is null, onMoving does no scaling and no
     * frame stepping.
     */
    public RefreshLayout mRefreshLayout;
    public RefreshKernel kernel;

    public OnMoveListener mOnMoveListener;
    public OnRefreshFinishListener mOnRefreshFinishListener;

    public static final String TAG = "RainbowHeader";

    /**
     * Static, so every instance shares these and each constructor reassigns them from its
     * context's resources through initText.
     */
    public static String TEXT_REFRESH_HEADER_PULLING = null;
    public static String TEXT_REFRESH_HEADER_REFRESHING = null;
    public static String TEXT_REFRESH_HEADER_RELEASE = null;
    public static String TEXT_REFRESH_HEADER_FINISH = null;
    public static String TEXT_REFRESH_HEADER_FAILED = null;

    public static int DELAY = 1000;


    public TextView getPullTextView() {
        return mPullTextView;
    }

    public FrameAnimation frameAnimation;

    public Context mContext;

    public RainbowHeader(Context context) {
        this(context, null);
    }

    public RainbowHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so every header inflates its views and loads its texts exactly
     * once.
     */
    public RainbowHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
        initText(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * 初始化容器
     *
     * @param context context
     */
    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        mContent = (ViewGroup) inflater.inflate(R.layout.view_rainbow_header, this);

        mHeaderContainer = mContent.findViewById(R.id.pull_to_refresh_header_content);
        mPullTextView = mContent.findViewById(R.id.pull_text);
        mPullTextView.setTextColor(Color.parseColor("#999999"));

        mProgressImageView = mContent.findViewById(R.id.pull_to_refresh_header_progressbar);
        mBGImageView1 = mContent.findViewById(R.id.pull_to_refresh_bg_01);

        mBGImageView1.setBackgroundColor(Color.parseColor("#fff6f6f6"));

        /**
         * 设置刷新帧动画
         */
        int[] animRes = new int[]{
                R.drawable.refresh_01,
                R.drawable.refresh_02,
                R.drawable.refresh_03,
                R.drawable.refresh_04,
                R.drawable.refresh_05,
                R.drawable.refresh_06,
        };
        // Built once here; onMoving steps it while dragging, onReleased starts it and
        // clearAllAnimation pauses it.
        frameAnimation = new FrameAnimation(mProgressImageView, animRes, 150, true);

        // Starts hidden with zero scale and a transparent background; onMoving grows both as the
        // user drags.
        mProgressImageView.setVisibility(View.VISIBLE);
        mProgressImageView.setScaleX(0);
        mProgressImageView.setScaleY(0);
        mBGImageView1.setAlpha(0);
    }

    /**
     * 设置是否显示背景图
     */
    public void showBg(boolean isShowBg) {
        mIsShowBg = isShowBg;
        // Only turning it off hides the image at once; turning it on waits for the next drag,
        // release or refreshing state to set alpha.
        if (!isShowBg) {
            mBGImageView1.setAlpha(0);
        }
    }

    /**
     * 清除动画
     */
    public final void clearAllAnimation() {
        // Collapses the progress image to zero scale, hides the background only if it is in use,
        // then pauses the frame animation.
        mProgressImageView.clearAnimation();

        mProgressImageView.setScaleX(0);
        mProgressImageView.setScaleY(0);

        if (mIsShowBg) {
            mBGImageView1.setAlpha(0);
        }

        if (frameAnimation != null) {
            frameAnimation.pauseAnimation();
        }
    }

    public final void initText(Context context) {
        TEXT_REFRESH_HEADER_PULLING = context.getString(R.string.srl_header_pulling);
        TEXT_REFRESH_HEADER_REFRESHING = context.getString(R.string.srl_header_refreshing);
        TEXT_REFRESH_HEADER_RELEASE = context.getString(R.string.srl_header_release);
        TEXT_REFRESH_HEADER_FINISH = context.getString(R.string.srl_header_finish);
        TEXT_REFRESH_HEADER_FAILED = context.getString(R.string.srl_header_failed);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        super.setPrimaryColors(colors);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {

        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        this.kernel = kernel;
        super.onInitialized(kernel, height, maxDragHeight);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return super.isSupportHorizontalDrag();
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        super.onHorizontalDrag(percentX, offsetX, offsetMax);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Example: percent 0.5 with a trigger rate of 1 gives fraction 0.5, a half-size image;
        // with a trigger rate of 2 it gives 0.25.
        float fraction = percent / getTriggerRate();

        mProgressImageView.setVisibility(View.VISIBLE);

        // 显示图片
        if (isDragging && fraction <= 1) {
            // Scales only while the finger drags, while fraction is at most 1, and not during a
            // refresh. If a fast drag jumps from 0.9 to 1.2, the image stays at 0.9 until
            // onReleased sets it to 1.
            if (mRefreshLayout != null && mRefreshLayout.getState() != RefreshState.Refreshing) {
                mProgressImageView.setScaleX(fraction);
                mProgressImageView.setScaleY(fraction);
                if (mIsShowBg) {
                    mBGImageView1.setAlpha(fraction);
                }
            }
        }

        if (mRefreshLayout != null) {
            if (mRefreshLayout.getState() != RefreshState.Refreshing && isDragging) {
                // The frame index uses the raw percent, not fraction: percent 0.5 gives (int) 2.0
                // = 2, and percent 0.99 gives (int) 3.96 = 3.
                frameAnimation.change((int) (4 * percent));
            }
        }

        // The listener receives the trigger-adjusted fraction rather than the raw percent.
        if (mOnMoveListener != null) {
            mOnMoveListener.onMoving(isDragging, fraction, offset, height, maxDragHeight);
        }
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // 设置大小
        mProgressImageView.setScaleX(1);
        // Release snaps the image to full size whatever the drag reached, so the animation never
        // runs on a partly scaled image.
        mProgressImageView.setScaleY(1);
        // 是否需要显示背景图
        if (mIsShowBg) {
            mBGImageView1.setAlpha(1);
        }
        // 开启帧动画
        if (frameAnimation != null) {
            frameAnimation.startAnimation();
        }

        super.onReleased(refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Sets the status text for success or failure before notifying the listener and resetting
        // the images.
        if (success) {
            mPullTextView.setText(TEXT_REFRESH_HEADER_FINISH);
        } else {
            mPullTextView.setText(TEXT_REFRESH_HEADER_FAILED);
        }

        if (mOnRefreshFinishListener != null) {
            mOnRefreshFinishListener.onFinishRefresh(false);
        }

        clearAllAnimation();

        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Stored so onMoving can tell whether a refresh is already running.
        mRefreshLayout = refreshLayout;

        switch (newState) {
            case None:
                // None resets the header: it shows the pulling text or the no-network message and
                // hides all images.
                if (networkAvailable(mContext)) {
                    mPullTextView.setText(TEXT_REFRESH_HEADER_PULLING);
                } else {
                    mPullTextView.setText("亲~木有网络呀");
                }
                clearAllAnimation();
                break;
            case PullDownToRefresh:
                // Raises the content container above its siblings in the header layout.
                mHeaderContainer.bringToFront();
                if (networkAvailable(mContext)) {
                    mPullTextView.setText(TEXT_REFRESH_HEADER_PULLING);
                } else {
                    mPullTextView.setText("亲~木有网络呀");
                }
                break;
            // Both refreshing states show the image at full size; without a network the text is
            // left unchanged.
            case Refreshing:
            case RefreshReleased:
                if (networkAvailable(mContext)) {
                    mPullTextView.setText(TEXT_REFRESH_HEADER_REFRESHING);
                }
                mProgressImageView.setVisibility(View.VISIBLE);
                mProgressImageView.setScaleX(1);
                mProgressImageView.setScaleY(1);
                if (mIsShowBg) {
                    mBGImageView1.setAlpha(1);
                }
                break;
            case ReleaseToRefresh:
                // Without a network the previous text stays, which may be the no-network message
                // set while pulling.
                if (networkAvailable(mContext)) {
                    mPullTextView.setText(TEXT_REFRESH_HEADER_RELEASE);
                }
                mProgressImageView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        super.onStateChanged(refreshLayout, oldState, newState);
    }

    /**
     * Measured height, so it is 0 before the first measure pass.
     */
    public int getHeaderHeight() {
        return getMeasuredHeight();
    }

    @Override
    public float getTriggerRate() {
        return this.mTriggerRate;
    }

    @Override
    public void setTriggerRate(float mTriggerRate) {
        this.mTriggerRate = mTriggerRate;
    }

    /**
     * 设置移动监听
     *
     * @param onMoveListener 回调
     */
    @Override
    public void setOnMoveListener(OnMoveListener onMoveListener) {
        mOnMoveListener = onMoveListener;
    }

    /**
     * 设置刷新完毕监听
     *
     * @param onRefreshFinishListener 回调
     */
    @Override
    public void setOnRefreshFinishListener(OnRefreshFinishListener onRefreshFinishListener) {
        mOnRefreshFinishListener = onRefreshFinishListener;
    }

    @Override
    public boolean isTwoLevel() {
        return false;
    }


    /**
     * 判断是否有网络
     */
    public boolean networkAvailable(Context context) {
        // Returns false when the service is missing, when there is no active network or when the
        // active network is not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        } else {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
    }
}
