/*
 * Feeds the payment-method grid from a private copy of the PayItem list and lets users reorder
 * cells by dragging. The listeners made in getView share dragPosition: a long click records the
 * dragged index. Each drag-enter on another cell then moves the item, saves the order, rebinds and
 * animates the grid, and advances dragPosition. Tapping a real cell starts that item's payment.
 */
package app.zalsario.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import app.pay.theme.PayDrawables;
import app.pay.theme.ViewIds;

import com.dorsaza.synthpayplugin.ZalsaRioPluginActivity;

import java.util.ArrayList;

import org.json.JSONArray;

import pay.EmptyPayItem;
import pay.PayItem;
import pay.TransPayItem;

public class CashierAdapter extends BaseAdapter {
	public final ZalsaRioPluginActivity activity;
	public int dragPosition;

	public ArrayList data;

	public CashierAdapter(ZalsaRioPluginActivity activity, ArrayList data) {
		this.activity = activity;
		// The caller's list is copied into a new ArrayList, so drag reorders change only this
		// adapter's order.
		this.data = new ArrayList();
		this.data.addAll(data);
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public PayItem getItem(int position) {
		return (PayItem) data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ZalsaRioPluginActivity getActivity() {
		return activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PayItem item = getItem(position);
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = ZalsaRioPluginActivity.buildHeaderLayout(activity);
			holder = new ItemViewHolder(this);
			holder.icon = convertView.findViewById(ViewIds.IV_PAY_ICON);
			holder.nameView = convertView.findViewById(ViewIds.TV_PAY_NAME);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// Placeholder cells get the disabled look and lose all three listeners, since a recycled
		// view may still hold those of a real item.
		if (item instanceof EmptyPayItem) {
			convertView.setBackground(PayDrawables.getItemDisableBg(this.getActivity()));
			holder.icon.setImageBitmap(null);
			holder.nameView.setText("");
			convertView.setOnDragListener(null);
			convertView.setOnLongClickListener(null);
			convertView.setOnClickListener(null);
		} else {
			convertView.setBackground(PayDrawables.getItemBg(this.getActivity()));
			holder.icon.setImageBitmap(item.getIcon());
			holder.nameView.setText(item.getName());
			// Each listener captures this bind-time position; rebinding after every move keeps the
			// captured positions in step with the new order.
			convertView.setOnDragListener(new ItemDragListener(CashierAdapter.this, position));
			convertView.setOnLongClickListener(new ItemLongClickListener(CashierAdapter.this, position, item));
			convertView.setOnClickListener(new ItemPayClickListener(CashierAdapter.this, item));
		}
		return convertView;
	}

	public int getDragPosition() {
		return dragPosition;
	}

	public void setDragPosition(int dragPosition) {
		this.dragPosition = dragPosition;
	}

	/**
	 * Saves the order as a JSON array of appName+bizName keys, skipping placeholders; every other
	 * item must be a TransPayItem for the cast to succeed.
	 */
	public final void saveSortOrder() {
		JSONArray array = new JSONArray();
		for (int i = 0, s = data.size(); i < s; i++) {
			PayItem item = (PayItem) data.get(i);
			if (item instanceof EmptyPayItem) {
				continue;
			}
			TransPayItem transPayItem = (TransPayItem) item;
			array.put(transPayItem.getAppName() + transPayItem.getBizName());
		}
		activity.getSharedPreferences("trans_sort", Context.MODE_PRIVATE)
				.edit().putString("casher_sort", array.toString())
				.apply();
	}

	/**
	 * Slides the cells that shifted by one slot from their old place over 300 ms. The i % 3 checks
	 * assume rows of three cells, and each view is found by its position minus the first visible
	 * position.
	 */
	public final void animateMove(int startPos, int toPos) {
		int first = ZalsaRioPluginActivity.getGridView(activity).getFirstVisiblePosition();
		if (startPos == toPos) {
			return;
		}
		int i;
		// E.g. 5 to 2: cells 5, 4 and 3 now show the items from 4, 3 and 2. Cell 3 (i % 3 == 0)
		// got its item from the last column of the row above, so it starts at (+2, -1); the others
		// start one cell to the left.
		if (startPos > toPos) {
			for (i = startPos; i > toPos; i--) {
				TranslateAnimation translateAnimation =
						i % 3 == 0 ?
								new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2.0f,
										TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0)
								:
								new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1,
										TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);

				translateAnimation.setDuration(300);
				View view = ZalsaRioPluginActivity.getGridView(activity).getChildAt(i - first);
				view.clearAnimation();
				view.startAnimation(translateAnimation);
			}
		} else {
			// E.g. 1 to 4: cells 1, 2 and 3 now show the items from 2, 3 and 4. Cell 2 (i % 3 ==
			// 2) got its item from the first column of the next row, so it starts at (-2, +1); the
			// others start one cell to the right.
			for (i = startPos; i < toPos; i++) {
				TranslateAnimation animation = i % 3 == 2 ?
						new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -2.0f,
								TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
								1, TranslateAnimation.RELATIVE_TO_SELF, 0) :
						new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1,
								TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
								0, TranslateAnimation.RELATIVE_TO_SELF, 0);

				animation.setDuration(300);

				View view = ZalsaRioPluginActivity.getGridView(activity).getChildAt(i - first);
				view.clearAnimation();
				view.startAnimation(animation);
			}
		}
	}
}
