package com.cyredex.base.adapter;

import android.widget.AdapterView;

/**
 * Item click and long-click callbacks of a list screen.
 */
public interface IListAction extends AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
}
