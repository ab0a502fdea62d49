/*
 * Connects a RecyclerView list to a vertical linear layout, an adapter built from a data list and
 * a view creator, and gesture-based item click handling. initView sets the layout manager.
 * initPullRefresh then builds the adapter and wraps it in a header/footer adapter if
 * setSupportHeadAndFoot(true) was called first. It attaches the adapter and installs a fresh
 * ItemClickListener that reports taps and long presses back to this object through
 * AdapterView-style callbacks. The notify methods pass change events to the inner adapter and do
 * nothing until initPullRefresh has run.
 */
package com.cyredex.base.app;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenvonix.widget.pullRefresh.tools.HeaderAndFooterRecyclerViewAdapter;
import com.cyredex.base.adapter.IListAction;
import com.cyredex.base.adapter.IListView;
import com.cyredex.base.adapter.IListViewCreator;
import com.cyredex.base.adapter.RecyclerViewAdapter;
import com.cyredex.retail.refresh.wrapview.WrapLinearLayoutManager;

import java.util.List;

public class BaseRecyclerView<T, H extends RecyclerView.ViewHolder> extends BaseListView<T, H, RecyclerView> implements IListAction {
    /**
     * Read only inside initPullRefresh, so it must be set before that call; true makes the list
     * use the header/footer wrapper instead of the plain adapter.
     */
    public boolean mIsSupport = false;
    /**
     * Assigned only when mIsSupport is true at initPullRefresh time; otherwise it stays null.
     */
    public HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    /**
     * Null until initPullRefresh runs; each notify method checks it and does nothing while it is
     * null.
     */
    public RecyclerViewAdapter<T, H> mAdapter = null;
    /**
     * Kept so a repeated initPullRefresh can detach the old touch listener before adding a new
     * one.
     */
    private ItemClickListener mItemClickListener;


    public BaseRecyclerView(IListView iPullRefresView, Activity activity) {
        super(iPullRefresView, activity);
    }

    public BaseRecyclerView(IListView iPullRefresView, Fragment fragment) {
        super(iPullRefresView, fragment);
    }

    @Override
    public void initView() {
        super.initView();
        // The layout manager is set only when both the list view and a context exist; it lays
        // items out vertically and not reversed.
        if (getListView() != null && getContext() != null)
            getListView().setLayoutManager(new WrapLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void initPullRefresh(Activity context, List<T> dataList, IListViewCreator<T, H> creator) {
        // A new adapter is built on every call, replacing any earlier one; the notify methods
        // always act on the latest instance.
        mAdapter = new RecyclerViewAdapter<T, H>(context, dataList, creator) {
            /**
             * Return the view type of the item at <code>position</code> for the purposes
             * of view recycling.
             *
             * @param position position to query
             * @return integer value identifying the type of the view needed to
             * represent the item at <code>position</code>. Type codes need
             * not be contiguous.
             */
            @Override
            public int getItemViewType(int position) {
                // The list implementation is asked first; -1 means it has no custom type. For
                // example, a result of 3 for position 0 is used as is, while -1 falls back to the
                // adapter's default type.
                int type = BaseRecyclerView.this.getListImpl().getItemViewType(position);
                if (type == -1) {
                    type = super.getItemViewType(position);
                }
                return type;
            }
        };
        if (mIsSupport) {
            // When wrapped, the RecyclerView holds the wrapper, but mAdapter still points to the
            // inner adapter that the notify methods use.
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
            getListView().setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else
            getListView().setAdapter(mAdapter);

        if (getListView() != null) {
            // Removing the previous listener first keeps a repeated initPullRefresh from leaving
            // two listeners that would each fire on the same tap.
            if (mItemClickListener != null)
                getListView().removeOnItemTouchListener(mItemClickListener);
            // This object is passed as both the click and the long-click receiver, so item events
            // come back to its AdapterView callbacks.
            mItemClickListener = new ItemClickListener(getListView(), this, this);
            getListView().addOnItemTouchListener(mItemClickListener);
        }

    }

    @Override
    public void notifyDataSetChanged() {
        // Every notify forwarder below targets the inner adapter directly, not the header/footer
        // wrapper.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        if (mAdapter != null)
            mAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemChanged(int position, @Nullable Object payload) {
        if (mAdapter != null)
            mAdapter.notifyItemChanged(position, payload);
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (mAdapter != null)
            mAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        if (mAdapter != null)
            mAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void notifyItemInserted(int position) {
        if (mAdapter != null)
            mAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemMoved(int fromPosition, int toPosition) {
        if (mAdapter != null)
            mAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (mAdapter != null)
            mAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRemoved(int position) {
        if (mAdapter != null)
            mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (mAdapter != null)
            mAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /*************************************************************************************************************************************************************************************************
     * 添加项的点击事件
     ************************************************************************************************************************************************************************************************/
    public static class ItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

        /**
         * Receives each event passed through onInterceptTouchEvent and turns the stream into
         * single-tap-up and long-press callbacks.
         */
        public GestureDetectorCompat gestureDetector;

        /**
         * Either listener may be null; each gesture callback checks the one it needs before
         * calling it.
         */
        public AdapterView.OnItemClickListener clickListener;
        public AdapterView.OnItemLongClickListener longClickListener;

        public ItemClickListener(RecyclerView recyclerView, AdapterView.OnItemClickListener clickListener, AdapterView.OnItemLongClickListener lClickListener) {
            super();
            this.clickListener = clickListener;
            this.longClickListener = lClickListener;
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // findChildViewUnder takes coordinates relative to the RecyclerView. The
                    // nested check below takes raw screen coordinates, because inRangeOfView
                    // compares them against getLocationOnScreen.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    // If a clickable descendant under the tap exists, the method returns false and
                    // the item click is not fired, so the inner view's own handler is the only one
                    // that acts.
                    if (child instanceof ViewGroup && hasOnClickListener((ViewGroup) child, e.getRawX(), e.getRawY())) {
                        return false;
                    }
                    // The same rule applies when the row view itself has an OnClickListener.
                    if (child != null && child.hasOnClickListeners()) {
                        return false;
                    }
                    if (child != null && ItemClickListener.this.clickListener != null) {
                        // The parent argument is null. The position comes from
                        // getChildAdapterPosition and can be RecyclerView.NO_POSITION (-1) while
                        // the adapter is updating. The id argument is the RecyclerView's view id,
                        // not an item id.
                        ItemClickListener.this.clickListener.onItemClick(null, child, recyclerView.getChildAdapterPosition(child), recyclerView.getId());
                    }
                    // True is returned even when no child lies under the tap or no click listener
                    // is set.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long press does not check for nested clickable views, so it fires for any
                    // row under the finger.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && longClickListener != null) {
                        longClickListener.onItemLongClick(null, child, recyclerView.getChildAdapterPosition(child), recyclerView.getId());
                    }
                }
            });
        }

        /**
         * Searches depth-first and stops at the first child that has a click listener and contains
         * the point. A clickable ViewGroup that misses the point is still searched; for example, a
         * tap on a button inside a FrameLayout inside the row returns true.
         */
        public final boolean hasOnClickListener(ViewGroup viewGroup, float x, float y) {
            boolean hasOnClickListener = false;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                if (view != null && view.hasOnClickListeners() && inRangeOfView(view, x, y)) {
                    hasOnClickListener = true;
                    break;
                } else if (view instanceof ViewGroup) {
                    hasOnClickListener = hasOnClickListener((ViewGroup) view, x, y);
                    if (hasOnClickListener) {
                        break;
                    }
                }
            }
            return hasOnClickListener;
        }

        public final boolean inRangeOfView(View view, float x, float y) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int viewX = location[0];
            int viewY = location[1];
            // Bounds are inclusive on all edges: for a view at screen x 100 with width 50, x
            // values from 100 to 150 count as inside.
            return !(x < viewX || x > (viewX + view.getWidth())) && !(y < viewY || y > (viewY + view.getHeight()));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            this.gestureDetector.onTouchEvent(e);
            // Returning false leaves scrolling and child touches to the RecyclerView; the detector
            // only observes the events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            this.gestureDetector.onTouchEvent(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            super.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    public void setSupportHeadAndFoot(boolean supportHeadAndFoot) {
        // Has no effect on an adapter that is already attached; call it before initPullRefresh.
        mIsSupport = supportHeadAndFoot;
    }
}
