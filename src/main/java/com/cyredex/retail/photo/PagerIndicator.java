/*
 * Keeps a row of oval dots in step with a ViewPager: setIndicatorCount rebuilds the dots and
 * lights the first, and the pager's selection callback recolours them. setViewPager only registers
 * the listener, so the count has to be set to the adapter's page count separately.
 */
package com.cyredex.retail.photo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one a page, the current page's dot lit.
 */
public class PagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorCount(int count) {
        removeAllViews();
        // 6 dp in pixels, used as both dot size and gap: at density 2 each dot is 12 px with 6 px
        // margins on each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // Each dot gets its own drawable, so setColor in onPageSelected changes that dot only.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        onPageSelected(0);
    }

    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        // A position outside 0..count-1 leaves every dot grey.
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == position);
            ((GradientDrawable) dot.getBackground()).setColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
