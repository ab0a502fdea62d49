/*
 * Caches a grid cell's icon and name views so that recycled cells skip the lookups.
 */
package app.zalsario.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
	TextView nameView;
	ImageView icon;

	private final CashierAdapter adapter;

	public ItemViewHolder(CashierAdapter adapter) {
		this.adapter = adapter;
	}

}
