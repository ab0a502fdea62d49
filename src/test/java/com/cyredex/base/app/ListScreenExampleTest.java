/*
 * Drives a list screen built on BaseListActivity through real touch events on Robolectric's main
 * looper. PagedListActivity builds a refresh layout holding a WrapRecyclerView in code, gives
 * their generated ids to the base class, and serves 20 rows a page, two pages at most. Its refresh
 * and load-more callbacks go through loadPage, which replaces or appends rows and then tells the
 * base class the load is finished. The tests drag, scroll and tap, then read row text, the
 * load-more footer text, refresh state and the recorded counters. A second screen turns on the
 * header and footer wrapper and checks change, insert and remove notices down to an empty list.
 */
package com.cyredex.base.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyredex.retail.refresh.RainbowLoadMoreView;
import com.cyredex.retail.refresh.listener.LoadMoreLayout;
import com.cyredex.retail.refresh.wrapview.WrapRecyclerView;
import com.cyredex.retail.refreshlayout.layout.SmartRefreshLayout;
import com.cyredex.retail.refreshlayout.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Example: a list screen of the base framework (BaseListActivity) filled through its adapter,
 * pulled to refresh, scrolled to the end to load the next page, and an item tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreenExampleTest {

    /** A list screen: 20 rows a page, 2 pages; the rows are framework simple_list_item_1 views. */
    public static class PagedListActivity extends BaseListActivity<String, RecyclerView.ViewHolder> {
        /**
         * Ids are generated because the views are built in code, and refreshViewId and
         * recyclerViewViewId hand them to the base class.
         */
        final int refreshId = View.generateViewId();
        final int listId = View.generateViewId();
        /**
         * clicked stays -1 until onItemClick runs, so a missed tap shows up as -1.
         */
        int page, refreshes, clicked = -1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            SmartRefreshLayout refresh = new SmartRefreshLayout(this);
            refresh.setId(refreshId);
            WrapRecyclerView list = new WrapRecyclerView(this);
            list.setId(listId);
            refresh.addView(list);
            setContentView(refresh);
        }

        @Override
        public int refreshViewId() {
            return refreshId;
        }

        @Override
        public int recyclerViewViewId() {
            return listId;
        }

        @Override
        public void initView() {
            super.initView();
            // The list built in onCreate is a WrapRecyclerView, and it must be a LoadMoreLayout
            // for this cast to pass.
            initRefreshAndLoadMore((LoadMoreLayout) getListView());
        }

        @Override
        public void initData() {
            super.initData();
            loadPage(1);
        }

        /**
         * Row numbers run from (p - 1) * 20, so page 2 holds "row 20" to "row 39". Page 1 replaces
         * the list and later pages append to it.
         */
        void loadPage(int p) {
            page = p;
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < 20; i++) rows.add("row " + ((p - 1) * 20 + i));
            if (p == 1) setListData(rows);
            else addAll(rows);
            notifyDataSetChanged();
            // The second argument is true only on page 2. The test expects the footer to read
            // base_srl_footer_nothing after that load.
            finishRefreshOrLoadMore(true, p == 2);
        }

        @Override
        public void onRefresh() {
            super.onRefresh();
            // Counted after super.onRefresh, then page 1 reloads and resets page to 1.
            refreshes++;
            loadPage(1);
        }

        @Override
        public void onLoadMore() {
            loadPage(page + 1);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            clicked = position;
        }

        @Override
        public int getItemView(int viewType) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void updateViewAndData(int pos, String data, RecyclerView.ViewHolder viewHolder) {
            ((TextView) viewHolder.itemView).setText(data);
        }

        @Override
        public int getContent() {
            return 0;
        }
    }

    /** The same screen with the framework's header and footer wrapper turned on. */
    public static class FooterListActivity extends PagedListActivity {
        @Override
        public void initView() {
            // Set before super.initView so the flag is in place while the base class sets up the
            // list.
            setSupportHeadAndFoot(true);
            super.initView();
        }
    }

    /**
     * Kept across calls so every move and up event carries the time of its gesture's down event.
     */
    private long downTime;

    private void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Idling 16 ms after each event lets posted work and one frame run before the next event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private void drag(View view, float fromY, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromY);
        // Twenty even steps; from 20 to 400, each move goes 19 px further.
        for (int i = 1; i <= 20; i++) touch(view, MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / 20);
        touch(view, MotionEvent.ACTION_UP, toY);
        // Two seconds let the release animation and any refresh or load finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void listIsFilledRefreshedLoadedMoreAndClicked() {
        PagedListActivity screen = Robolectric.buildActivity(PagedListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WrapRecyclerView list = (WrapRecyclerView) screen.getListView();
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("row 0", ((TextView) list.getChildAt(0)).getText().toString());
        TextView footer = ((RainbowLoadMoreView) list.getLoadMoreView()).mTextView;
        // Before the last page loads, the footer shows the tap-to-load text.
        assertEquals(RainbowLoadMoreView.TEXT_CLICK_LOAD_MORE, footer.getText().toString());

        // A downward drag of 380 px on the refresh layout triggers onRefresh, and finishing the
        // load returns the state to None.
        drag(screen.mRefreshLayout, 20, 400);
        assertEquals(1, screen.refreshes);
        assertEquals(RefreshState.None, screen.mRefreshLayout.getState());

        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        // With row 19 in view, an upward drag of 300 px triggers onLoadMore, which loads page 2.
        drag(list, 400, 100);
        assertEquals(2, screen.page);
        assertEquals(40, list.getAdapter().getItemCount());
        assertEquals(screen.getString(com.cyredex.base.R.string.base_srl_footer_nothing), footer.getText().toString());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // After scrolling back to the top, child 1 is row 1, so a tap 5 px below its top should
        // report position 1.
        View row = list.getChildAt(1);
        touch(list, MotionEvent.ACTION_DOWN, row.getTop() + 5);
        touch(list, MotionEvent.ACTION_UP, row.getTop() + 5);
        assertEquals(1, screen.clicked);
    }

    @Test
    public void wrappedListShowsChangedInsertedAndRemovedRowsUntilEmpty() {
        FooterListActivity screen = Robolectric.buildActivity(FooterListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WrapRecyclerView list = (WrapRecyclerView) screen.getListView();
        // The list is changed in place before each notice. Inserting "new" at 1 shifts the old
        // "row 1" to index 2, which removeData(2) then drops, so index 2 shows "row 2".
        screen.getListData().set(0, "changed");
        screen.notifyItemChanged(0);
        screen.addData("new", 1);
        screen.notifyItemInserted(1);
        screen.removeData(2);
        screen.notifyItemRemoved(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("changed", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("new", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("row 2", ((TextView) list.getChildAt(2)).getText().toString());

        screen.clear();
        // Twenty rows were loaded, so this range covers every row.
        screen.notifyItemRangeRemoved(0, 20);
        shadowOf(Looper.getMainLooper()).idle();
        // Ending the remove animations detaches the removed rows at once, so the child count can
        // reach 0.
        list.getItemAnimator().endAnimations();
        assertEquals(0, list.getChildCount());
    }
}
