/*
 * Shows a list of image URLs full screen in a ViewPager, one zoomable PhotoView per page, and
 * closes on any tap. Callers launch it through the static start overloads, which pack the URLs,
 * the starting index and an indicator flag into the Intent. onCreate reads them back, then
 * initView finds the views and initData builds the pager, so initData needs both the fields and
 * the views set first. getAdapter is the hook a subclass overrides to supply different pages, and
 * every page reports its taps back to this activity.
 */
package com.cyredex.retail.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.cyredex.retail.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPreviewActivity extends AppCompatActivity implements PhotoViewAttacher.OnPhotoTapListener {
    /**
     * Intent extra keys shared by the start methods and onCreate; renaming one side alone breaks
     * the hand-off.
     */
    public static final String URLS = "URLS";
    public static final String POS = "POS";
    public static final String SHOW_INDICATORS = "SHOW_INDICATORS";
    public ViewPager pager;
    public PagerIndicator pagerIndicator;
    /**
     * Page shown first, read from POS in onCreate and 0 when the extra is absent.
     */
    public int selectPosition = 0;
    public ArrayList<String> imageUrls;

    public static void start(Context context, ArrayList<String> imageUrls, int position, boolean showIndicators) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra(URLS, imageUrls);
        intent.putExtra(POS, position);
        intent.putExtra(SHOW_INDICATORS, showIndicators);
        context.startActivity(intent);
    }

    /**
     * The cast lets the result reach the caller's onActivityResult; a context that is not an
     * Activity makes it throw ClassCastException.
     */
    public static void start(Context context, ArrayList<String> imageUrls, int position, boolean showIndicators, int requestCode) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra(URLS, imageUrls);
        intent.putExtra(POS, position);
        intent.putExtra(SHOW_INDICATORS, showIndicators);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the indicator by default.
     */
    public static void start(Context context, ArrayList<String> imageUrls, int position) {
        start(context, imageUrls, position, true);
    }

    /**
     * Opens on the first page with the indicator shown.
     */
    public static void start(Context context, ArrayList<String> imageUrls) {
        start(context, imageUrls, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photo_activity_photo_preview);
        selectPosition = getIntent().getIntExtra(POS, 0);
        imageUrls = getIntent().getStringArrayListExtra(URLS);
        // initView must run before initData, which uses pager and pagerIndicator.
        initView();
        initData();
    }

    public void initView() {
        View rltParent = findViewById(R.id.rlt_parent);
        // A tap on the background layout closes the preview.
        rltParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SystemHeightHelper.transparencyBar(PhotoPreviewActivity.this);
        SystemHeightHelper.setPaddingStatusBar(rltParent, this);
        pager = (ViewPager) findViewById(R.id.view_pager);
        pagerIndicator = (PagerIndicator) findViewById(R.id.indicator);
    }

    public void initData() {
        // A missing or empty list closes at once and returns, so no adapter or indicator is ever
        // set up.
        if (imageUrls == null || imageUrls.size() == 0) {
            finish();
            return;
        }
        // A missing extra counts as true, so the indicator shows unless a caller turns it off.
        if (getIntent().getBooleanExtra(SHOW_INDICATORS, true)) {
            pagerIndicator.setVisibility(View.VISIBLE);
            // The indicator gets the page count before it is bound to the pager.
            pagerIndicator.setIndicatorCount(imageUrls.size());
            pagerIndicator.setViewPager(pager);
        } else {
            pagerIndicator.setVisibility(View.GONE);
        }
        pager.setAdapter(getAdapter(imageUrls));
        // Set after the adapter so the index applies to real pages; ViewPager clamps an index past
        // the end to the last page, so POS 7 with three URLs opens page 2.
        pager.setCurrentItem(selectPosition);
    }

    /**
     * Override point for the pager's pages; the subclass returns an adapter with an extra trailing
     * page.
     */
    public PagerAdapter getAdapter(List<String> imageUrls) {
        return new MyPagerAdapter(this, imageUrls);
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        finish();
    }

    @Override
    public void onOutsidePhotoTap() {
        finish();
    }

    public class MyPagerAdapter extends PagerAdapter {
        public Context mContext;
        public List<String> mPhotoList;

        public MyPagerAdapter(Context photoPreviewActivity, List<String> photoList) {
            mContext = photoPreviewActivity;
            mPhotoList = photoList;
        }

        @Override
        public int getCount() {
            // A null list yields no pages instead of a NullPointerException.
            if (mPhotoList == null) {
                return 0;
            }
            return mPhotoList.size();
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            // A fresh PhotoView per page; destroyItem removes it again, so views are not reused.
            PhotoView image = new PhotoView(mContext);
            image.setOnPhotoTapListener(PhotoPreviewActivity.this);
            container.addView(image);
            // The grey color fills the page while loading and stays if the load fails.
            ImageLoader.with(mContext).load(mPhotoList.get(position))
                    .placeholder(R.color.photo_color_F2F2F2)
                    .error(R.color.photo_color_F2F2F2)
                    .into(image);
            image.setOnClickListener(null);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so identity comparison is enough.
            return view == object;
        }
    }
}
