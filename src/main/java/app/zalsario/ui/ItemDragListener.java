/*
 * Handles drag events for one grid cell bound to a fixed position. When the drag enters a cell
 * other than the dragged one, the item is moved there, the order is saved, the grid is rebound and
 * animated, and dragPosition is updated. Returning true for every event keeps drag events
 * arriving.
 */
package app.zalsario.ui;

import android.view.DragEvent;
import android.view.View;

import pay.PayItem;

public class ItemDragListener implements View.OnDragListener {

	private final CashierAdapter adapter;
	private final int position;

	public ItemDragListener(CashierAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				if (adapter.getDragPosition() != position) {
					PayItem item = (PayItem) adapter.data.remove(adapter.getDragPosition());
					adapter.data.add(position, item);
					adapter.saveSortOrder();
					adapter.notifyDataSetChanged();
					// animateMove must read the old dragPosition before the next line overwrites
					// it.
					adapter.animateMove(adapter.getDragPosition(), position);
					adapter.setDragPosition(position);
				}
				break;
			case DragEvent.ACTION_DRAG_LOCATION:
				break;
			case DragEvent.ACTION_DROP:
				break;
			case DragEvent.ACTION_DRAG_ENDED:
				break;
			default:
				break;
		}
		return true;
	}
}
