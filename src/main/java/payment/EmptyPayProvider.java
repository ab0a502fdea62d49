/*
 * Implements PayProvider with no icon and a pay call that does nothing.
 */
package payment;

import android.graphics.Bitmap;

public class EmptyPayProvider implements PayProvider {
	@Override
	public Bitmap getIcon() {
		return null;
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public void pay(String transData) {

	}
}
