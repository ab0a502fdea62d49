package com.cyredex.retail.refreshlayout.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.cyredex.retail.refreshlayout.layout.api.RefreshFooter;
import com.cyredex.retail.refreshlayout.layout.constant.SpinnerStyle;

/**
 * The refresh-layout library's classic footer (arrow, progress and text), with the spinner style
 * and no-more-data text set in this package's terms.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        // The style is mapped by ordinal to the kernel's style.
        super.setSpinnerStyle(style.kernelStyle());
        return this;
    }

    public ClassicsFooter setNoMoreDataText(String text) {
        // The text is kept for the next time no more data is shown. If that state is showing now,
        // the title changes at once too.
        mTextNothing = text;
        if (mNoMoreData) {
            mTitleText.setText(text);
        }
        return this;
    }
}
