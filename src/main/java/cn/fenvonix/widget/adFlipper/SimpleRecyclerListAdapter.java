/*
 * RecyclerView.Adapter with the same reflective binding as SimpleListAdapter, and the type
 * AdFlipperView.setAdapter takes. onCreateViewHolder inflates layoutId and makes a
 * SimpleViewHolder that caches the views for viewIds. onBindViewHolder hands the item to
 * processView, which calls setViewValue with each mapped field, or with the whole item when no
 * field names are given. setViewValue does nothing here, so a subclass overrides it to fill the
 * views.
 */
package cn.fenvonix.widget.adFlipper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SimpleRecyclerListAdapter<T> extends RecyclerView.Adapter<SimpleRecyclerListAdapter.SimpleViewHolder> {

    public Context context;
    public List<T> items;
    public int layoutId;
    public String[] fieldNames;
    public int[] viewIds;
    public LayoutInflater inflater;

    public SimpleRecyclerListAdapter(Context context, List<T> list, int layoutId, String[] fieldNames, int[] viewIds) {
        this.context = context;
        this.items = list;
        this.layoutId = layoutId;
        this.fieldNames = fieldNames;// 数据对象的字段名
        this.viewIds = viewIds;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for an item.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.processView(this, items.get(position), position);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        SimpleViewHolder vh = new SimpleViewHolder<>(view, fieldNames, viewIds);
        return vh;
    }

    public static class SimpleViewHolder<T> extends RecyclerView.ViewHolder {
        public String[] fieldNames;
        public int[] viewIds;
        public List<View> views = new ArrayList<>();
        public List<Object> values = new ArrayList<>();

        /**
         * Keeps references to the adapter's arrays and finds each view once. An id missing from
         * the layout yields a null view that is passed on to setViewValue.
         */
        public SimpleViewHolder(final View convertView, String[] fieldNames, int[] viewIds) {
            super(convertView);
            views.clear();
            values.clear();
            this.fieldNames = fieldNames;
            this.viewIds = viewIds;
            if (viewIds == null || viewIds.length <= 0) {
                return;
            }
            for (int i = 0; i < this.viewIds.length; ++i) {
                View v = (View) convertView.findViewById(this.viewIds[i]);
                views.add(v);
            }
        }

        /**
         * Walks from the item's class up through its superclasses and returns the first declared
         * field with that name, made accessible; returns null when none matches.
         */
        public Field getField(Class c, String name) {
            for (; c != null; c = c.getSuperclass()) {
                try {

                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException e) {

                }
            }
            return null;
        }

        /**
         * A null field or an IllegalAccessException yields null, which setViewValue then receives
         * as the value.
         */
        public Object getValue(Field f, Object o) {
            Object ret = null;
            try {
                if (f == null) {
                    return null;
                }
                ret = f.get(o);
            } catch (IllegalAccessException e) {
                ret = null;
            }
            return ret;
        }

        /**
         * With viewIds {a, b} and fieldNames {ad, null}, a is bound to the item's ad field and b
         * is skipped. With fieldNames null or empty, both views get the whole item. A null
         * listAdapter binds nothing.
         */
        public void processView(SimpleRecyclerListAdapter<T> listAdapter, T item, int position) {
            if (viewIds == null || viewIds.length <= 0) {
                return;
            }
            for (int i = 0; i < viewIds.length; ++i) {
                View v = views.get(i);
                if (fieldNames == null || i >= fieldNames.length || fieldNames[i] == null) {
                    if (fieldNames == null || fieldNames.length == 0) {
                        if (listAdapter != null) {
                            listAdapter.setViewValue(v, item, viewIds[i], position);
                        }
                    }
                    continue;
                }
                // The lookup runs on every bind, on fields declared by the item's class or its
                // superclasses.
                Field f = getField(item.getClass(), fieldNames[i]);
                if (listAdapter != null) {
                    listAdapter.setViewValue(v, (T) getValue(f, item), viewIds[i], position);
                }
            }

        }
    }

    /**
     * The default binding sets nothing and returns false; processView ignores the returned
     * boolean.
     */
    public boolean setViewValue(View view, T value, int id, int position) {
        return false;
    }
}
