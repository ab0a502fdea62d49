/*
 * Relays card-read results to the wrapped listener on the Android main thread by posting one
 * CardInfoTask per result while a listener is set.
 */
package app.pay.card;

import android.os.Handler;
import android.os.Looper;

// Forwards card info callbacks to the main thread
public class CardInfoDispatcher implements CardInfoListener {
    public CardInfoListener callback;
    public Handler handler;

    public CardInfoDispatcher(CardInfoListener callback) {
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static CardInfoListener getCallback(CardInfoDispatcher dispatcher) {
        return dispatcher.callback;
    }

    @Override
    public void onCardInfo(int result, CardReadResult cardInfo) {
        // With no listener the result is dropped; otherwise the listener runs later from the main
        // queue, never before this method returns.
        if (this.callback != null)
            this.handler.post(new CardInfoTask(this, result, cardInfo));
    }
}
