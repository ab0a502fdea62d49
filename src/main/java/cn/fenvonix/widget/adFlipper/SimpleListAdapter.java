/*
 * Abstract BaseAdapter that binds objects to list rows by reflection. getView inflates layoutId
 * once per recycled row and caches the views for viewIds in a ViewHolder kept as the row's tag.
 * processView then reads, for each id, the field named at the same index of fieldNames and hands
 * it to the subclass's setViewValue. With no field names, each view receives the whole item.
 */
package cn.fenvonix.widget.adFlipper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 用法：
 * 1、新建列表项布局xml
 * 2、主布局xml中加入ListView或GridView，设置id
 * 3、java中实例化ListView或GridView
 * 4、实例化数据源 List<T> items
 * 5、继承本类并实现setViewValue，传入items、列表项布局id、字段名数组与控件id数组
 * 6、listView.setAdapter(adapter);
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {

    /**
     * Read on every call and must not be null, since getCount calls size() on it.
     */
    public List<T> items;
    public int layoutId;
    public String[] fieldNames;
    public int[] viewIds;
    public LayoutInflater inflater;

    public SimpleListAdapter(Context context, List<T> list, int layoutId, String[] fieldNames, int[] viewIds) {
        this.items = list;
        this.layoutId = layoutId;
        this.fieldNames = fieldNames;// 数据对象的字段名
        this.viewIds = viewIds;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //获得显示项的数量
    @Override
    public int getCount() {
        return items.size();
    }

    //获得显示项上面的数据对象
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    //获得显示项的id，此id是索引值
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than items.
        return position;
    }


    public class ViewHolder {
        public List<View> views = new ArrayList<View>();
        public List<Object> values = new ArrayList<>();

        /**
         * Finds each view once per inflated row. findViewById gives null for an id that is not in
         * the layout, and that null is later passed on to setViewValue.
         */
        public ViewHolder(final View convertView, final int position) {
            views.clear();
            values.clear();
            if (viewIds == null || viewIds.length <= 0) {
                return;
            }
            for (int i = 0; i < viewIds.length; ++i) {
                View v = (View) convertView.findViewById(viewIds[i]);
                views.add(v);
            }
        }


        public Field getField(Class c, String name) {
            try {

                // Fields declared on the item's class or any superclass are found; an unknown
                // name gives null.
                for (Class k = c; k != null; k = k.getSuperclass()) {
                    try {
                        Field f = k.getDeclaredField(name);
                        f.setAccessible(true);
                        return f;
                    } catch (NoSuchFieldException e) {
                    }
                }
            } finally {

            }
            return null;
        }

        public Object getValue(Field f, Object o) {
            Object ret = null;
            try {
                // A null field from getField gives a null value.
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
         * Index i pairs viewIds[i] with fieldNames[i]. With viewIds {a, b} and fieldNames {ad},
         * view a gets the item's ad field and b is skipped. With fieldNames null or empty, a and b
         * both get the whole item. A null entry in fieldNames skips its view.
         */
        public void processView(final View convertView, final int position) {
            if (viewIds == null || viewIds.length <= 0) {
                return;
            }
            for (int i = 0; i < viewIds.length; ++i) {
                View v = views.get(i);
                if (fieldNames == null || i >= fieldNames.length || fieldNames[i] == null) {
                    if (fieldNames == null || fieldNames.length == 0) {
                        setViewValue(v, items.get(position), viewIds[i], position);
                    }
                    continue;
                }
                Field f = getField(items.get(position).getClass(), fieldNames[i]);
                // The field value is passed as T through an unchecked cast, so setViewValue
                // receives the field's own object. The boolean it returns is not read.
                setViewValue(v, (T) getValue(f, items.get(position)), viewIds[i], position);
            }

        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder machine = null;
        // A null convertView means a new row: inflate it, build the holder and keep the holder in
        // the tag so recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            machine = new ViewHolder(convertView, position);
            convertView.setTag(machine);
        } else {
            machine = (ViewHolder) convertView.getTag();
        }
        if (machine != null) {
            machine.processView(convertView, position);
        }
        return convertView;
    }

    // 由子类把数据设置到对应的控件上
    public abstract boolean setViewValue(View view, T value, int id, int position);
}
