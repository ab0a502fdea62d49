/*
 * Draws a vertical wheel of strings and turns drags into a selection. offsetY holds the drag
 * distance since the last settle, and onDraw and indexAt turn currentItem plus that offset into
 * the rows to paint. On release the offset is rounded to whole items, setCurrentItem stores the
 * new index and clears offsetY, and the listener hears the result.
 */
package cn.fenvonix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: shows a few items around the selected one; dragging turns the wheel and the
 * release settles on the nearest item. Cyclic wheels wrap from the last item to the first.
 */
public class LoopView extends View {

    public interface LoopListener {
        void onItemSelect(int item);
    }

    public static final int VISIBLE_ITEMS = 5;

    public List<String> arrayList = new ArrayList<>();
    public String label = "";
    public boolean cyclic = true;
    public int currentItem;
    public LoopListener listener;

    public float itemHeight;
    public float offsetY;
    public float lastY;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        // Each row is twice the 18sp text size: at a density scale of 3 the text is 54px, so rows
        // are 108px and onMeasure makes the view 540px tall.
        itemHeight = textPaint.getTextSize() * 2;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setArrayList(List<String> list) {
        setArrayList(list, "");
    }

    public void setArrayList(List<String> list, String label) {
        this.arrayList = list;
        this.label = label == null ? "" : label;
        setCurrentItem(currentItem);
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the item at index, kept within the list.
     */
    public void setCurrentItem(int index) {
        // With an empty list the inner min gives -1 and the outer max lifts it to 0, so
        // currentItem is 0 even when there is no item.
        currentItem = Math.max(0, Math.min(index, arrayList.size() - 1));
        offsetY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public String getCurrentItemValue() {
        return arrayList.get(currentItem);
    }

    /**
     * The list index shown at steps away from the selected item, or -1 past the ends of a
     * wheel that doesn't wrap.
     */
    public final int indexAt(int steps) {
        int size = arrayList.size();
        int index = currentItem + steps;
        if (cyclic && size > 0) {
            // Adding size before the second modulo maps negative indexes into range: with size 12,
            // currentItem 0 and steps -1, this gives ((-1 % 12) + 12) % 12 = 11. An empty list
            // skips this branch and gets -1.
            return ((index % size) + size) % size;
        }
        return index >= 0 && index < size ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (itemHeight * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // Half of ascent plus descent is the offset from the text's middle to its baseline, so
        // drawing at y - baseline centres each string on y.
        float baseline = (textPaint.descent() + textPaint.ascent()) / 2;
        // shift is the number of whole rows dragged, and the loop covers one extra row on each
        // side so that partly visible rows are drawn. With offsetY at 1.4 row heights, shift is -1
        // and i runs from -4 to 2.
        int shift = -Math.round(offsetY / itemHeight);
        for (int i = -VISIBLE_ITEMS / 2 - 1 + shift; i <= VISIBLE_ITEMS / 2 + 1 + shift; i++) {
            int index = indexAt(i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight + offsetY;
            // Only the row within half a row of the centre turns black and gets the label; in the
            // 1.4 example, row i = -1 sits 0.4 rows below centre.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            textPaint.setColor(center ? Color.BLACK : Color.GRAY);
            canvas.drawText(arrayList.get(index) + (center ? label : ""), getWidth() / 2f, y - baseline, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                if (!cyclic) {
                    // a wheel that doesn't wrap stops at its first and last item
                    offsetY = Math.min(offsetY, currentItem * itemHeight);
                    // Together the two bounds keep offsetY between -(size - 1 - currentItem) and
                    // currentItem rows: 10 items with item 2 selected allow -7 to +2 row heights.
                    offsetY = Math.max(offsetY, -(arrayList.size() - 1 - currentItem) * itemHeight);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // dragging down by one item height shows the previous item
                int index = indexAt(-Math.round(offsetY / itemHeight));
                // With offsetY at 1.6 row heights the rounding gives 2, so indexAt(-2) picks two
                // items back. Cancel settles the same way, and the listener is told even when the
                // item is unchanged.
                setCurrentItem(index);
                if (listener != null) {
                    listener.onItemSelect(currentItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
