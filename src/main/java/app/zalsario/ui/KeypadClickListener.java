/*
 * Handles every keypad key and ignores taps while the overlay is shown. Keys are told apart by
 * identity (clear, back, confirm), and any other key's text is appended as a digit. Afterwards the
 * display refreshes, and confirm is enabled only for an amount above zero.
 */
package app.zalsario.ui;

import android.view.View;
import android.widget.TextView;

public class KeypadClickListener implements View.OnClickListener {
	private final PayView payView;

	public KeypadClickListener(PayView payView) {
		this.payView = payView;
	}

	@Override
	public void onClick(View view) {
		if (payView.overlay.getVisibility() == View.VISIBLE) {
			return;
		}
		if (view == payView.clearView) {
			payView.clear();
		} else if (view == payView.backButton) {
			payView.deleteLastChar();
		} else if (view == payView.confirmView) {
			payView.showOverlay();
		} else {
			TextView key = (TextView) view;
			String text = key.getText().toString();
			payView.appendKey(text);
		}
		payView.updateDisplay();
		if (payView.parseAmount() > 0) {
			payView.confirmView.setEnabled(true);
		} else {
			payView.confirmView.setEnabled(false);
		}
	}
}
