/*
 * Receives the outcome of a card read, with SUCCESS and FAILED as the result codes defined here.
 */
package app.pay.card;

import printer4.BaseCallback;

public interface CardInfoListener extends BaseCallback {
	public static final int SUCCESS = 0;
	public static final int FAILED = 1;

	public abstract void onCardInfo(int result, CardReadResult cardInfo);

}
