/*
 * Runnable posted by CardInfoDispatcher that hands one stored result code and card record to the
 * dispatcher's listener.
 */
package app.pay.card;

public class CardInfoTask implements Runnable{
    public final CardInfoDispatcher owner;
    public final int code;
    public final CardReadResult cardInfo;

    public CardInfoTask(CardInfoDispatcher owner, int code, CardReadResult cardInfo) {
        this.owner = owner;
        this.code = code;
        this.cardInfo = cardInfo;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it was posted.
        CardInfoDispatcher.getCallback(owner).onCardInfo(code, cardInfo);
    }
}
