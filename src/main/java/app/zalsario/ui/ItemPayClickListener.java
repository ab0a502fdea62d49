/*
 * Starts payment for one item on tap, passing the PayView's transaction JSON, which carries the
 * current amount under amt.
 */
package app.zalsario.ui;

import android.view.View;

import com.dorsaza.synthpayplugin.ZalsaRioPluginActivity;

import pay.PayItem;

public class ItemPayClickListener implements View.OnClickListener {
	private final CashierAdapter adapter;
	private final PayItem item;

	public ItemPayClickListener(CashierAdapter adapter, PayItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		item.pay(
				ZalsaRioPluginActivity.getPayView(adapter.getActivity()).getTransData()
		);
	}
}
