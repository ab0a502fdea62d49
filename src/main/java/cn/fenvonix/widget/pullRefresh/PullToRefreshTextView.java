/*
 * Places a single TextView in the pull-to-refresh base as a pull target with no scrolling content
 * of its own. createPullView builds it to fill its parent, with a red background and the text
 * "empty", and a click on it only writes a debug log.
 */
package cn.fenvonix.widget.pullRefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenvonix.widget.pullRefresh.tools.Log;

public class PullToRefreshTextView extends PullToRefreshBase<TextView> {

    public PullToRefreshTextView(Context context) {
        super(context);
    }

    public PullToRefreshTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TextView createPullView(Context context, AttributeSet attrs) {
        // The XML attributes are passed on, but the background colour and text set below replace
        // any given there.
        TextView pullView = new TextView(context, attrs);
        pullView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        pullView.setBackgroundColor(Color.RED);
        pullView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(PullToRefreshTextView.this.getClass().getName(), "onClick");
            }
        });
        pullView.setText("empty");

        return pullView;
    }

    @Override
    public void initialize(Context context, @Nullable AttributeSet attrs) {
        // Unlike the list wrappers, this makes no call to setScroll(true).
        super.initialize(context, attrs);

    }

}
