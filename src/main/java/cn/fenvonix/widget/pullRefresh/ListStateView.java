/*
 * Switches visibility among a content view, an empty view and an error view. The empty and error
 * views may be ViewStubs that are inflated the first time their state is shown. At that moment any
 * listener stored by id is wired to the child with that id inside the inflated layout. Setters
 * only store values, and nothing changes on screen until setState runs, so id listeners must be
 * set before the first setState that shows their stub. Each setter returns this for chaining.
 */
package cn.fenvonix.widget.pullRefresh;

import android.view.View;
import android.view.ViewStub;

/**
 * 列表实现状态读取
 * <pre>
 *
 * 空视图、错误视图、加载视图、默认有数据视图
 * 内容视图  要么是FrameLayout、ListView、GridView、ScrollView、ExpandableListView、ViewPager、WebView
 * XML样式
 *    <cn.fenvonix.widget.pullRefresh.PullToLoadGridView
 * android:id="@+id/gridView"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * android:background="@android:color/white"
 * android:fadingEdge="none"
 * android:focusable="true"
 * android:layoutAnimation="@anim/load_grid_layout_animation"
 * android:listSelector="#00000000"
 * android:visibility="gone" />
 *
 * 使用样式，正式由于设置了<b>android:visibility="gone"</b>
 *
 * --------------------------------------------------------
 * cn.fenvonix.widget.pullRefresh.IStateView stateView
 *                  = new cn.fenvonix.widget.pullRefresh.ListStateView(mGridView)
 * //--------------------设置当前状态，正确请求拿到数据再设置数据
 * //.setState(cn.fenvonix.widget.pullRefresh.IStateView.STATE_EMPTY)
 * .setState(cn.fenvonix.widget.pullRefresh.IStateView.STATE_HAS_DATA)
 * //.setState(cn.fenvonix.widget.pullRefresh.IStateView.STATE_ERROR)
 * //--------------------设置空视图对象和监听
 * .setEmptyView(findViewById(R.id.stub_empty))	//空视图，stub_empty当前是一个ViewStub
 * .setEmptyListener(R.id.btn_stub_refresh, new View.OnClickListener() { //参数：资源、事件监听
 * @Override public void onClick(View v) {
 * Toast.makeText(v.getContext(), "点击空视图", Toast.LENGTH_SHORT).show();
 * }
 * })
 * //--------------------设置错误视图对象和监听
 * .setErrorView(findViewById(R.id.stub_error))
 * .setErrorListener(R.id.btn_stub_error_refresh, new View.OnClickListener() {
 * @Override public void onClick(View v) {
 * Toast.makeText(v.getContext(), "点击错误视图", Toast.LENGTH_SHORT).show();
 * }
 * });
 * </pre>
 */
public class ListStateView<T extends View> implements IStateView<T> {

    /**
     * Set by the constructor, and shown only in the has-data state.
     */
    public View contentView;
    /**
     * Holds either a ViewStub or, after the first error state, the view inflated from it.
     */
    public View errorView;
    public View emptyView;
    /**
     * Child id inside the inflated error layout; 0 means no listener is attached.
     */
    public int errorId;
    /**
     * Child id inside the inflated empty layout; 0 means none.
     */
    public int emptyId;
    public View.OnClickListener errorListener;
    public View.OnClickListener emptyListener;
    /**
     * Starts as STATE_HAS_DATA, but the constructor applies no visibility; views change only once
     * setState is called.
     */
    public int state = STATE_HAS_DATA;

    public ListStateView(T view) {
        this.contentView = view;
    }

    @Override
    public View getErrorView() {
        return errorView;
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * Values other than STATE_ERROR and STATE_EMPTY take the has-data branch. For example, 5 shows
     * the content view.
     */
    @Override
    public IStateView setState(int state) {

        this.state = state;

        if (state == STATE_ERROR) {
            stateError();
        } else if (state == STATE_EMPTY) {
            stateEmpty();
        } else {
            stateHasData();
        }

        return this;
    }

    @Override
    public IStateView setErrorView(View errorView) {
        this.errorView = errorView;
        return this;
    }

    @Override
    public IStateView setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        return this;
    }

    @Override
    public IStateView setErrorListener(int id, View.OnClickListener listener) {
        // Only stored. The listener is attached when stateError inflates a ViewStub, so it has no
        // effect on an error view that was set already inflated or that has already been inflated.
        this.errorId = id;
        this.errorListener = listener;
        return this;
    }

    /**
     * 设置错误视图的监听
     */
    @Override
    public IStateView setErrorListener(View view, View.OnClickListener listener) {
        // Attaches immediately to the given view; a null view is ignored and nothing is stored.
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置空值的监听
     */
    @Override
    public IStateView setEmptyListener(int id, View.OnClickListener listener) {
        // Stored until stateEmpty inflates the stub; after that, changing these values has no
        // effect.
        this.emptyId = id;
        this.emptyListener = listener;
        return this;
    }

    @Override
    public IStateView setEmptyListener(View view, View.OnClickListener listener) {
        // Binds straight away, whatever the current state.
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    @Override
    public IStateView setContentView(View contentView) {
        // Replaces the view toggled by the has-data state; the old view keeps its last visibility.
        this.contentView = contentView;
        return this;
    }

    public void stateEmpty() {

        // A view that is still a ViewStub has never been inflated, so there is nothing to hide.
        if (errorView != null && !(errorView instanceof ViewStub)) {
            errorView.setVisibility(View.GONE);
        }

        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }

        // Without an empty view, content and error are hidden and nothing is shown.
        if (emptyView == null) return;
        if (emptyView instanceof ViewStub) {
            // The stub replaces itself in its parent with the inflated layout. Storing the result
            // here means later calls take the non-stub branches, which matters because a stub can
            // be inflated only once.
            emptyView = ((ViewStub) emptyView).inflate();

            // The id listener is attached only at this first inflation. Example: with emptyId 0
            // the lookup is skipped entirely.
            if (emptyView != null && emptyId != 0) {
                final View idView = emptyView.findViewById(emptyId);
                if (null != idView) {
                    idView.setOnClickListener(emptyListener);
                }
            }
        }
        // Covers both a freshly inflated stub and a view that was already a plain view.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Mirrors stateEmpty with the error and empty roles swapped.
     */
    public void stateError() {

        if (errorView != null) {
            if (errorView instanceof ViewStub) {
                // First error display: the stub swaps in its layout, and the field keeps the
                // inflated view for later calls.
                errorView = ((ViewStub) errorView).inflate();

                if (errorView != null && errorId != 0) {
                    final View idView = errorView.findViewById(errorId);
                    if (null != idView) {
                        idView.setOnClickListener(errorListener);
                    }
                }
            }
            // Shows the error view whether it was just inflated or set as a plain view.
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
        }

        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }

        if (emptyView != null && !(emptyView instanceof ViewStub)) {
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Hides whichever of the error and empty views has been inflated and shows the content view.
     * Stubs that were never inflated stay untouched.
     */
    public void stateHasData() {

        if (errorView != null && !(errorView instanceof ViewStub)) {
            errorView.setVisibility(View.GONE);
        }

        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);

        }

        if (emptyView != null && !(emptyView instanceof ViewStub)) {
            emptyView.setVisibility(View.GONE);
        }

    }

}
