/*
 * Builds a minimal BaseLoadingActivity whose layout is made in code. It checks the refresh
 * header's status text through one refresh cycle, and the load-more footer's text as nextPage
 * flips its flag.
 */
package com.cyredex.mall.assistant.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.common.EmRefreshHeader;
import com.cyredex.retail.refresh.wrapview.WrapRecyclerView;
import com.cyredex.retail.refreshlayout.layout.SmartRefreshLayout;
import com.cyredex.retail.refreshlayout.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's refresh set-up: BaseLoadingActivity puts its EmRefreshHeader on the layout and its
 * EmLoadMoreView under the WrapRecyclerView.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLoadingActivityRefreshTest {

    /**
     * initView runs the base setup first, then sets the layout as content and passes it, with its
     * list, to initRefreshAndLoadMore; the last argument is the text the footer shows when no
     * pages are left.
     */
    public static class Screen extends BaseLoadingActivity {
        SmartRefreshLayout layout;
        WrapRecyclerView list;
        int refreshes;

        @Override
        public void initView() {
            super.initView();
            layout = new SmartRefreshLayout(this);
            list = new WrapRecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            layout.addView(list);
            setContentView(layout);
            initRefreshAndLoadMore(layout, list, "no more");
        }

        /**
         * Counts refreshes after the base handler runs, so the test can check that autoRefresh
         * triggered exactly one.
         */
        @Override
        public void onRefresh() {
            super.onRefresh();
            refreshes++;
        }
    }

    @Test
    public void emHeaderFollowsTheRefreshAndEmFooterTheNoMoreDataFlag() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        EmRefreshHeader header = (EmRefreshHeader) screen.getRefreshManager().getHeader();
        TextView footer = screen.list.getLoadMoreView().getView().findViewById(R.id.tv_title);

        screen.autoRefresh();
        // One second of main looper time lets the header reach the refreshing state; after
        // finishRefresh, two seconds let it settle back to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.Refreshing, screen.layout.getState());
        assertEquals("加载中...", header.getTvStatus().getText().toString());
        assertEquals(1, screen.refreshes);
        screen.finishRefresh(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, screen.layout.getState());
        assertEquals("加载成功", header.getTvStatus().getText().toString());

        // nextPage(true) leaves the footer without the no-more text and nextPage(false) shows it,
        // so the flag means another page may follow.
        screen.nextPage(true);
        assertEquals(false, "no more".contentEquals(footer.getText()));
        screen.nextPage(false);
        assertEquals("no more", footer.getText().toString());
    }
}
