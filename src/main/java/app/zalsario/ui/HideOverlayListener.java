/*
 * Hides the payment overlay on a tap, but only while the amount is editable, so a preset amount
 * keeps the overlay shown.
 */
package app.zalsario.ui;

import android.view.View;

public class HideOverlayListener implements View.OnClickListener {
	private final PayView payView;

	public HideOverlayListener(PayView payView) {
		this.payView = payView;
	}

	@Override
	public void onClick(View view) {
		if (this.payView.editable) {
			payView.overlay.setVisibility(View.GONE);
		}
	}
}
