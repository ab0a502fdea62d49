/*
 * Extends the photo preview so the pager holds one extra trailing page after the photos. Dragging
 * from the last photo toward that page rotates an arrow and swaps its prompt, and letting go once
 * the rotation reaches the limit calls onTouchRelease. The adapter builds that page as a
 * LastPageItemView and wires it as the pager's touch listener, which only records the latest
 * MotionEvent, and as a page-change listener, whose onPageScrolled turns the arrow and checks for
 * the release. The release is bridged through OnTouchReleaseListener into this activity's
 * onTouchRelease, which a subclass can override.
 */
package com.cyredex.retail.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.cyredex.retail.imageloader.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPreviewWithDetailActivity extends PhotoPreviewActivity implements PhotoViewAttacher.OnPhotoTapListener {

    @Override
    public PagerAdapter getAdapter(List<String> imageUrls) {
        return new DetailPagerAdapter(this, imageUrls);
    }

    /**
     * Reached when the finger lifts with the arrow fully turned; a subclass overrides it to act on
     * the release.
     */
    public void onTouchRelease() {

    }

    /**
     * Arrow rotation limit in degrees, and the point at which the prompt switches and a release
     * counts.
     */
    public static final int ANGLE = 180;

    /**
     * Links the last page's release back to the activity.
     */
    public interface OnTouchReleaseListener {
        void onTouchRelease();
    }

    public class DetailPagerAdapter extends PagerAdapter {

        public Context mContext;
        public List<String> mPhotoList;

        public DetailPagerAdapter(Context context, List<String> photoList) {
            mContext = context;
            mPhotoList = photoList;
        }

        @Override
        public int getCount() {
            // A null list gives no pages, not even the extra one.
            if (mPhotoList == null) {
                return 0;
            }
            // One page per photo plus the detail page: three URLs give four pages, 0 to 2 photos
            // and 3 the detail page.
            return mPhotoList.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            Log.e("TAG", "instantiateItem:0 ");
            // The index equal to the list size is the extra trailing page.
            if (position == mPhotoList.size()) {
                Log.e("TAG", "instantiateItem: ");
                LastPageItemView itemView = new LastPageItemView(mContext);
                itemView.setOnTouchReleaseListener(new OnTouchReleaseListener() {
                    @Override
                    public void onTouchRelease() {
                        PhotoPreviewWithDetailActivity.this.onTouchRelease();
                    }
                });
                // The touch listener only records events and returns false, so the pager still
                // scrolls; the page-change listener drives the arrow.
                pager.setOnTouchListener(itemView);
                pager.addOnPageChangeListener(itemView);
                // The total page count, so mCount - 2 is the last photo: three photos give mCount
                // 4 and watch position 2.
                itemView.mCount = getCount();
                // This view is added to the container, like image pages.
                container.addView(itemView);
                return itemView;
            } else {
                // Photo pages are built the same way as in the base adapter.
                PhotoView image = new PhotoView(mContext);
                image.setOnPhotoTapListener(PhotoPreviewWithDetailActivity.this);
                container.addView(image);
                ImageLoader.with(mContext).load(mPhotoList.get(position))
                        .placeholder(R.color.photo_color_F2F2F2)
                        .error(R.color.photo_color_F2F2F2)
                        .into(image);
                image.setOnClickListener(null);
                return image;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Trailing page with the arrow and the prompt; it reads the pager's scroll offset and last
     * touch to tell when to fire the release.
     */
    public class LastPageItemView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnTouchListener {

        public TextView tvVerticalMessage;
        public ImageView ivArrow;
        public Matrix mRotateMatrix;

        /**
         * Page count including this page, set by the adapter after construction; 0 until then.
         */
        public int mCount;
        /**
         * Pivot at the drawable's center; with no drawable both stay 0 and the arrow turns about
         * its top-left corner.
         */
        public float mRotationPivotX;
        public float mRotationPivotY;
        /**
         * Latest touch on the pager, checked during scrolling to see whether the finger has
         * lifted.
         */
        public MotionEvent mTouchEvent;
        public OnTouchReleaseListener mOnTouchReleaseListener;

        public LastPageItemView(Context context) {
            super(context);
            initView(context);
        }

        public LastPageItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public LastPageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public LastPageItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView(context);
        }

        public final void initView(Context context) {
            // Inflated with this view as parent, so the layout is attached to this view.
            View view = LayoutInflater.from(context).inflate(R.layout.photo_release_to_view_details, this);
            tvVerticalMessage = (TextView) view.findViewById(R.id.tv_vertical);
            ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
            // The image matrix takes effect only with the MATRIX scale type, which the rotation
            // relies on.
            ivArrow.setScaleType(ImageView.ScaleType.MATRIX);
            if (ivArrow.getDrawable() != null) {
                mRotationPivotX = ivArrow.getDrawable().getIntrinsicWidth() / 2f;
                mRotationPivotY = ivArrow.getDrawable().getIntrinsicHeight() / 2f;
            }
            // Starts as the identity, so the arrow is shown unrotated.
            mRotateMatrix = new Matrix();
            ivArrow.setImageMatrix(mRotateMatrix);
        }

        /**
         * This method will be invoked when the current page is scrolled.
         *
         */

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page left of the scroll point, so this matches only between the last
            // photo and the detail page, with positionOffset running from 0 to 1.
            if (position == mCount - 2) { // 后一页
                // Rotation grows 900 degrees per unit of offset: offset 0.1 gives 90, 0.2 gives
                // 180 and 0.5 gives 450.
                float rotation = 10 * positionOffset * 90f;
                if (ivArrow != null && rotation <= ANGLE) {   // 设置角度最大值是 180, 防止转动多余的180度
                    mRotateMatrix.setRotate(rotation, mRotationPivotX, mRotationPivotY);
                    ivArrow.setImageMatrix(mRotateMatrix);
                }
                // At or past the limit the prompt shows its release text, and a lifted finger
                // fires the listener.
                if (rotation >= ANGLE) {
                    if (tvVerticalMessage != null) {
                        tvVerticalMessage.setText("释放查看图文详情");
                    }
                    // mTouchEvent stays null until the first touch, and isTouchRelease reads it,
                    // so the null check must come first.
                    if (mTouchEvent != null && isTouchRelease()) {
                        if (mOnTouchReleaseListener != null) {
                            mOnTouchReleaseListener.onTouchRelease();
                        }
                    }
                } else {
                    // Below the limit the prompt shows its drag text again, so dragging back
                    // resets it.
                    if (tvVerticalMessage != null) {
                        tvVerticalMessage.setText("拖动查看图文详情");
                    }
                }
            }
        }

        /**
         * This method will be invoked when a new page becomes selected.
         *
         */

        @Override
        public void onPageSelected(int position) {

        }

        /**
         * Called when the scroll state changes. Useful for discovering when the user
         * begins dragging, when the pager is automatically settling to the current page,
         * or when it is fully stopped/idle.
         *
         */
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the event to the pager; this only keeps the latest one.
            mTouchEvent = event;
            return false;
        }

        public final boolean isTouchRelease() {
            // A cancelled gesture counts as a release, just like lifting the finger.
            return mTouchEvent.getAction() == MotionEvent.ACTION_UP || mTouchEvent.getAction() == MotionEvent.ACTION_CANCEL;
        }

        public void setOnTouchReleaseListener(OnTouchReleaseListener listener) {
            mOnTouchReleaseListener = listener;
        }
    }
}
