/*
 * Adapts a list to a RecyclerView. The creator supplies each view type's layout and holder, the
 * adapter inflates the layout, and binding goes back to the creator, either in full or with a
 * change payload.
 */
package com.cyredex.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list whose item layouts, holders and binding come from an
 * IListViewCreator.
 */
public class RecyclerViewAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    public Context mContext;
    public List<T> mList;
    public IListViewCreator<T, H> mCreator;

    public RecyclerViewAdapter(Context context, List<T> list, IListViewCreator<T, H> creator) {
        mContext = context;
        mList = list;
        mCreator = creator;
    }

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout params apply, but not attached, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(mCreator.getItemView(viewType), parent, false);
        return mCreator.getViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        mCreator.updateViewAndData(position, mList.get(position), holder);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise only the first payload reaches the
        // creator.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            mCreator.updateItemViewAndData(position, mList.get(position), holder, payloads.get(0));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }
}
