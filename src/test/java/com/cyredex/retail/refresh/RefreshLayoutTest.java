/*
 * Drives RefreshManager and the wrap list views under Robolectric, using touch gestures and
 * adapter notifications. setUp puts a three-row RecyclerView inside a SmartRefreshLayout and hands
 * that layout to RefreshManager; each test then enables refresh or load-more, sends a down, twenty
 * moves and an up, and checks the manager's state, header and footer texts and listener counts.
 * The wrap-view tests lay a list out at a fixed size and read its children back as text, so they
 * check what a wrapper actually displays after inserts, changes and removals.
 */
package com.cyredex.retail.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyredex.retail.refresh.wrapview.WrapAdapter;
import com.cyredex.retail.refresh.wrapview.WrapExListView;
import com.cyredex.retail.refresh.wrapview.WrapExtraRecyclerView;
import com.cyredex.retail.refresh.wrapview.WrapRecyclerView;
import com.cyredex.retail.refresh.wrapview.WrapListView;
import com.cyredex.retail.refreshlayout.layout.SmartRefreshLayout;
import com.cyredex.retail.refreshlayout.layout.api.RefreshLayout;
import com.cyredex.retail.refreshlayout.layout.constant.RefreshState;
import com.cyredex.retail.refreshlayout.layout.header.RainbowHeader;
import com.cyredex.retail.refreshlayout.layout.listener.OnRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * RefreshManager on a SmartRefreshLayout around a three-row list, driven by touch.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {
    private Activity activity;
    private SmartRefreshLayout layout;
    private RecyclerView list;
    /**
     * The manager is created once per test instance and bound to the layout in setUp before any
     * init call.
     */
    private final RefreshManager manager = new RefreshManager();
    /**
     * Every event in a gesture must share the down event's downTime, so ACTION_DOWN stores it here
     * for the moves and the up that follow.
     */
    private long downTime;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SmartRefreshLayout(activity);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(rowsAdapter(Arrays.asList("row 0", "row 1", "row 2")));
        layout.addView(list);
        activity.setContentView(layout);
        manager.setRefreshLayout(layout);
        // Idling lets the layout measure and attach before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        // x stays fixed at 50, so each gesture is purely vertical.
        MotionEvent event = MotionEvent.obtain(downTime, now, action, 50, y, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
        // Each event advances the looper by 16 ms, about one frame, so the layout's animations and
        // state changes keep pace with the gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private void move(float fromY, float toY) {
        // Twenty equal steps; for example 20 to 70 moves 2.5 px per step: 22.5, 25, … 70.
        for (int i = 1; i <= 20; i++) touch(MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / 20);
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pullShowsHeaderStatesAndReleaseRefreshesUntilFinished() {
        manager.initRefresh(activity);
        int[] refreshes = {0};
        manager.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshes[0]++;
            }

            public void onRefreshNoNetWork(RefreshLayout refreshLayout) {
            }

            public void onMoveForbidRefresh(RefreshLayout refreshLayout, int offset, float percent) {
            }
        });
        // The header is the RainbowHeader created by initRefresh, so initRefresh must run before
        // this cast.
        TextView text = ((RainbowHeader) manager.getHeader()).getPullTextView();

        touch(MotionEvent.ACTION_DOWN, 20);
        move(20, 70);
        assertEquals(RefreshState.PullDownToRefresh, manager.getStatus());
        assertEquals(RainbowHeader.TEXT_REFRESH_HEADER_PULLING, text.getText().toString());
        // Pulling on to 420 goes past the release threshold that the 50 px pull stays short of.
        move(70, 420);
        assertEquals(RefreshState.ReleaseToRefresh, manager.getStatus());
        assertEquals(RainbowHeader.TEXT_REFRESH_HEADER_RELEASE, text.getText().toString());
        touch(MotionEvent.ACTION_UP, 420);
        assertEquals(RefreshState.Refreshing, manager.getStatus());
        assertEquals(RainbowHeader.TEXT_REFRESH_HEADER_REFRESHING, text.getText().toString());
        assertEquals(1, refreshes[0]);

        // The refresh stays active for 2 s of looper time, since only finishRefresh ends it.
        settle();
        assertEquals(RefreshState.Refreshing, manager.getStatus());
        manager.finishRefresh(true);
        settle();
        assertEquals(RefreshState.None, manager.getStatus());
        // Finishing does not call onRefresh again, so the count stays at one.
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void pullUpLoadsMoreAndShowsNoMoreDataOnlyWhenSet() {
        manager.initRefresh(activity);
        manager.initLoadMore(activity);
        manager.setNoMoreDataText("no more");
        int[] loads = {0};
        manager.setOnLoadMoreListener(refreshLayout -> loads[0]++);
        // The footer from initLoadMore is a classic footer view whose title is found by that
        // library's id.
        TextView title = ((View) manager.getRefreshFooter()).findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);

        touch(MotionEvent.ACTION_DOWN, 400);
        // An upward drag of 300 px starts a load-more.
        move(400, 100);
        touch(MotionEvent.ACTION_UP, 100);
        assertEquals(RefreshState.Loading, manager.getStatus());
        assertEquals(1, loads[0]);
        manager.finishLoadMore(true, false);
        settle();
        assertEquals(RefreshState.None, manager.getStatus());
        // Finishing with no-more-data false must leave the custom text off the footer.
        assertEquals(false, "no more".contentEquals(title.getText()));

        touch(MotionEvent.ACTION_DOWN, 400);
        move(400, 100);
        touch(MotionEvent.ACTION_UP, 100);
        assertEquals(2, loads[0]);
        // The second argument sets no-more-data, and only then does the footer show the text set
        // earlier.
        manager.finishLoadMore(true, true);
        settle();
        assertEquals("no more", title.getText().toString());

        touch(MotionEvent.ACTION_DOWN, 400);
        move(400, 100);
        touch(MotionEvent.ACTION_UP, 100);
        settle();
        // Once no-more-data is set, a further pull does not call the listener, so the count stays
        // at two.
        assertEquals(2, loads[0]);
    }

    @Test
    public void listFooterFollowsTheNoMoreDataFlagWhenReenabled() {
        WrapListView list = new WrapListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        list.setEnableLoadMore(true);
        list.setNoMoreData(false);
        // Switching load-more off and on again must still show the click-to-load text that matches
        // no-more-data false.
        list.setEnableLoadMore(false);
        list.setEnableLoadMore(true);
        assertEquals(RainbowLoadMoreView.TEXT_CLICK_LOAD_MORE, ((RainbowLoadMoreView) list.getLoadMoreView()).mTextView.getText().toString());
    }

    @Test
    public void expandableListMakesADefaultLoadMoreView() {
        WrapExListView list = new WrapExListView(activity);
        list.setAdapter(new SimpleExpandableListAdapter(activity,
                Arrays.asList(Collections.singletonMap("t", "a")), android.R.layout.simple_list_item_1, new String[]{"t"}, new int[]{android.R.id.text1},
                Arrays.asList(Arrays.asList(Collections.singletonMap("t", "b"))), android.R.layout.simple_list_item_1, new String[]{"t"}, new int[]{android.R.id.text1}));
        list.setEnableLoadMore(true);
        list.setNoMoreData(false);
        // The expandable list creates its own RainbowLoadMoreView when load-more is enabled, with
        // no view supplied.
        assertEquals(RainbowLoadMoreView.TEXT_CLICK_LOAD_MORE, ((RainbowLoadMoreView) list.getLoadMoreView()).mTextView.getText().toString());
    }

    @Test
    public void wrapAdapterWithoutLoadMoreViewShowsTheRows() {
        RecyclerView wrapped = new RecyclerView(activity);
        wrapped.setLayoutManager(new LinearLayoutManager(activity));
        // The WrapAdapter wraps setUp's three-row adapter; with load-more never enabled it adds no
        // extra row, so three children appear.
        wrapped.setAdapter(new WrapAdapter(activity, list.getAdapter()));
        layOut(wrapped);
        assertEquals(3, wrapped.getChildCount());
    }

    /**
     * A fixed 480×800 exact measure and layout lets a detached RecyclerView create its children
     * without an attached window.
     */
    private static void layOut(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static String texts(RecyclerView view) {
        layOut(view);
        // Ending animations removes views still fading out after a removal, so only the current
        // rows are read.
        view.getItemAnimator().endAnimations();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            // Any child that is not a TextView, such as the load-more view, is written as "more".
            shown.append(child instanceof TextView ? ((TextView) child).getText() : "more").append(' ');
        }
        return shown.toString().trim();
    }

    private static RecyclerView.Adapter<RecyclerView.ViewHolder> rowsAdapter(List<String> rows) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            public int getItemCount() {
                return rows.size();
            }
        };
    }

    @Test
    public void extraListShowsItemsInsertedAndRemovedBelowItsHeader() {
        List<String> rows = new ArrayList<>(Arrays.asList("a", "b"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> inner = rowsAdapter(rows);
        WrapExtraRecyclerView extra = new WrapExtraRecyclerView(activity);
        extra.setLayoutManager(new LinearLayoutManager(activity));
        extra.setAdapter(inner);
        extra.setEnableLoadMore(true);
        TextView head = new TextView(activity);
        head.setText("head");
        extra.addHeader(head);
        // The header comes first, then the adapter's rows, and the load-more view comes last.
        assertEquals("head a b more", texts(extra));

        rows.add(0, "z");
        inner.notifyItemInserted(0);
        assertEquals("head z a b more", texts(extra));
        rows.clear();
        // Removes all three rows z, a and b; with no rows left the load-more view is dropped too,
        // leaving only the header.
        inner.notifyItemRangeRemoved(0, 3);
        assertEquals("head", texts(extra));
        rows.add("c");
        inner.notifyItemInserted(0);
        // An insert into the empty list brings the load-more view back after the new row.
        assertEquals("head c more", texts(extra));
    }

    @Test
    public void listShowsItemsChangedAndRemovedBelowItsLoadPreHeader() {
        List<String> rows = new ArrayList<>(Arrays.asList("a", "b"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> inner = rowsAdapter(rows);
        WrapRecyclerView wrapped = new WrapRecyclerView(activity);
        wrapped.setLayoutManager(new LinearLayoutManager(activity));
        // Enabling load-pre before setting the adapter puts the load view ahead of the rows, so it
        // reads "more" first.
        wrapped.setEnableLoadPre(true);
        wrapped.setAdapter(inner);
        assertEquals("more a b", texts(wrapped));

        rows.set(0, "A");
        inner.notifyItemChanged(0);
        assertEquals("more A b", texts(wrapped));
        rows.remove(0);
        inner.notifyItemRemoved(0);
        // Changes and removals in the inner adapter are shifted past the leading view, so row 0 of
        // the inner adapter maps to the second child.
        assertEquals("more b", texts(wrapped));
    }
}
