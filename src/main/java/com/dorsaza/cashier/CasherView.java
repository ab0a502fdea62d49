/*
 * Builds a square, three-column grid of payment options. Every constructor runs setupGrid, which
 * queries a content provider for payment styles, wraps each row in a PayProvider, attaches a
 * CasherAdapter and click listener, and pushes the list to the adapter through refresh. The items
 * list is shared state: setBlacklist and setWhiteList change it later and call refresh, while
 * padItems changes a list without refreshing. Static accessors expose the adapter, transaction
 * data, padding and background to the adapter and listener classes.
 */
package com.dorsaza.cashier;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import cashier.ui.CasherAdapter;
import cashier.ui.CasherItemClickListener;

import payment.EvneVikProvider;
import payment.CashPayProvider;
import payment.EmptyPayProvider;
import payment.PayProvider;

import util.ViewUtils;

public class CasherView extends RelativeLayout {

    /**
     * Raw list; setBlacklist casts each element to PayProvider, so anything added through
     * setWhiteList must be one too.
     */
    public List items;
    public CasherAdapter adapter;
    public String transData = "";

    public CasherView(Context context) {
        super(context);
        setupGrid();
    }

    // Accessors used by the adapter and the item click listener.
    public static void padItemsOf(CasherView view, List list) {
        view.padItems(list);
    }

    public static CasherAdapter adapterOf(CasherView view) {
        return view.adapter;
    }

    public static String transDataOf(CasherView view) {
        return view.transData;
    }

    public static Drawable backgroundOf(CasherView view) {
        return view.getbg();
    }

    /**
     * Appends EmptyPayProvider placeholders in place so rows are full: lists of up to nine grow to
     * exactly nine, and longer ones round up to a multiple of three. For example, 4 items get 5
     * fillers, 10 items get 2 to reach 12, and 12 get none.
     */
    public final void padItems(List items) {
        int fill = 0;
        if (items.size() <=9) {
            fill = 9 - items.size();
        } else {
            if (items.size() % 3 != 0) {
                fill = 3 - items.size() % 3;
            }
        }

        for (int i = 0; i < fill; i++) {
            items.add(new EmptyPayProvider());
        }
    }


    /**
     * Pressed is added before enabled because StateListDrawable uses the first matching entry, and
     * a pressed item is also enabled. Each call returns a new instance.
     */
    private Drawable getbg() {
        StateListDrawable image = new StateListDrawable();
        ColorDrawable p = new ColorDrawable(0xFFEEEEEE);
        ColorDrawable r = new ColorDrawable(0xFFFFFFFF);
        image.addState(new int[]{android.R.attr.state_pressed}, p);
        image.addState(new int[]{android.R.attr.state_enabled}, r);
        return image;
    }

    // The width spec is used for both dimensions, so the view is measured square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public final void loadItems() {
        if (items == null) {
            items = new ArrayList<>();
        }

        if (items != null && items.size() > 0) {
            items.clear();
        }
        Uri uri = Uri.parse("content://com.dorsaza.tss.mastercontrol.paystylelist");

        try {
            Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
            // Each row needs image, name, appName and transId columns; getColumnIndexOrThrow
            // throws if one is missing, which ends loading with only the rows read so far. The
            // context is cast to Activity, so the view must be created from an Activity.
            while (cursor.moveToNext()) {
                Bitmap image = ViewUtils.convertStringToIcon(cursor.getString(cursor.getColumnIndexOrThrow("image")));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String appName = cursor.getString(cursor.getColumnIndexOrThrow("appName"));
                String transId = cursor.getString(cursor.getColumnIndexOrThrow("transId"));
                // Rows whose name equals this literal become CashPayProvider; all others become
                // EvneVikProvider.
                if ("现金".equals(name)) {
                    items.add(new CashPayProvider((Activity)getContext(), image, name, appName, transId));
                } else {
                    items.add(new EvneVikProvider((Activity)getContext(), image, name, appName, transId));
                }
                Log.d("View", "name = " + name);
            }
            cursor.close();
        } catch (Exception e) {
            System.err.println("getBaseSysInfo exception:" + e);
            e.printStackTrace();
        }
    }

    /**
     * Items are loaded before the adapter exists, and refresh runs last so the adapter, created
     * without items, receives the loaded list.
     */
    public final void setupGrid() {
        loadItems();
        Log.d("View", "result = " + items);
        GridView grid = new GridView(getContext());
        grid.setColumnWidth(ViewUtils.dp2px(getContext(), 120.0F));
        grid.setGravity(Gravity.CENTER);
        grid.setNumColumns(3);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setHorizontalSpacing(1);
        grid.setVerticalSpacing(1);
        // The grey background showing through the one-pixel spacing draws the lines between cells.
        grid.setBackgroundColor(Color.GRAY);
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(grid, lp);
        adapter = new CasherAdapter(this, null);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new CasherItemClickListener(this));
        refresh();
    }

    public void refresh() {
        if (adapter != null) {
            CasherAdapter.setItemsOf(adapter, items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * For each non-empty name, removes only the first item whose getName matches, so duplicates
     * stay. Entries must be Strings. When either list is null or empty, nothing changes and
     * refresh is skipped.
     */
    public void setBlacklist(List blacklist) {
        if (blacklist != null && blacklist.size() > 0) {
            if (items != null && items.size() > 0) {
                for (int i = 0; i < blacklist.size(); i++) {
                    String bl = (String)blacklist.get(i);
                    if (!bl.isEmpty()) {
                        for (int j = 0; j < items.size(); j++) {
                            PayProvider payment = (PayProvider)items.get(j);
                            if (bl.equals(payment.getName())) {
                                items.remove(j);
                                break;
                            }
                        }
                    }
                }
                refresh();
            }
        }
    }

    public void setTranData(String data) {
        transData = data;
    }

    /**
     * Appends the given providers after the loaded ones; a null or empty list is ignored.
     */
    public void setWhiteList(List whitelist) {
        if (whitelist != null && whitelist.size() > 0) {
            items.addAll(whitelist);
            refresh();
        }
    }

    public CasherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGrid();
    }

    public CasherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupGrid();
    }
}
