/*
 * Starts dragging a grid cell on long click. It first records the cell's position as the adapter's
 * dragPosition, then drags plain-text clip data holding the item name, using the view itself as
 * the shadow. Returning startDrag's result consumes the click only when a drag actually began.
 */
package app.zalsario.ui;

import android.content.ClipData;
import android.content.ClipDescription;
import android.view.View;

import pay.PayItem;

public class ItemLongClickListener implements View.OnLongClickListener {
	private final CashierAdapter adapter;
	private final int position;
	private final PayItem item;

	public ItemLongClickListener(CashierAdapter adapter, int position, PayItem item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.setDragPosition(position);
		ClipData.Item dragClipData = new ClipData.Item(item.getName());
		ClipData data = new ClipData(item.getName(),
				new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, dragClipData);
		View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
		return v.startDrag(data, shadow, null, 0);
	}
}
