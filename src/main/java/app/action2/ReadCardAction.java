/*
 * Starts card reading on a set of slots by building one sub-request per slot: a swipe reader for
 * SWIPE, and an insert reader for ICC1, ICC2, ICC3 and RF. It then runs them in list order while
 * holding this object's lock. Each non-null sub-request result is cast to a slot type and
 * collected, so mRet ends as the set of slots that gave a result. The state field moves from
 * LISTENED to START_ACTION, and to START_LISTENER once any reader is built. Every sub-request
 * receives this object and the shared listener.
 */
package app.action2;

import android.util.Log;

import com.dorsaza.upos.sdk.action.cardslot.CardSlotActionStage;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

import app.cardslot.action.ReadInsertCardAction;
import app.cardslot.action.ReadSwipeCardAction;
import app.pay.card.CardInfoListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName: ReadCardAction
 */
public class ReadCardAction extends ServiceRequest {
    public static final String TAG = "ReadCardAction";
    public Set cardSlots;
    public Set cardTypes;
    public Map extras;
    public int timeout;
    public CardInfoListener listener;
    /**
     * Public progress marker, which execute advances before the readers run.
     */
    public CardSlotActionStage state = CardSlotActionStage.LISTENED;

    public ReadCardAction(Set cardSlots, Set cardTypes, int timeout, CardInfoListener listener, Map extras) {
        this.cardSlots = cardSlots;
        this.timeout = timeout;
        this.listener = listener;
        this.cardTypes = cardTypes;
        this.extras = extras;
    }

    @Override
    public void execute(String parameter) throws CallServiceException {
        state = CardSlotActionStage.START_ACTION;
        List<ServiceRequest> serviceRequestList = new ArrayList<ServiceRequest>();
        Iterator iterator = cardSlots.iterator();
        while (iterator.hasNext()) {
            CardSlotTypeEnum item = (CardSlotTypeEnum) iterator.next();
            switch (item) {
                case SWIPE:
                    ReadSwipeCardAction readMagCardAction = new ReadSwipeCardAction(timeout, listener, this, extras);
                    state = CardSlotActionStage.START_LISTENER;
                    serviceRequestList.add(readMagCardAction);
                    break;
                case ICC1:
                case ICC2:
                case ICC3:
                case RF:
                    try {
                        // Insert readers get the card type set without MAG_CARD. The removal
                        // changes the set object passed to the constructor. An unmodifiable set
                        // throws UnsupportedOperationException, which is only logged, so reading
                        // still goes ahead with the set unchanged.
                        cardTypes.remove(CardTypeEnum.MAG_CARD);
                    } catch (UnsupportedOperationException e) {
                        Log.e(TAG, e.getMessage());
                    }

                    ReadInsertCardAction readICCardAction = new ReadInsertCardAction(
                            timeout, listener, item, cardTypes, this);
                    state = CardSlotActionStage.START_LISTENER;
                    serviceRequestList.add(readICCardAction);
                    break;
            }
        }

        synchronized (this){
            // This local set shadows the cardSlots field. Slot kinds not named in the switch build
            // no request, so an empty slot set yields an empty result rather than null.
            Set<CardSlotTypeEnum> cardSlots = new HashSet<CardSlotTypeEnum>();
            for (ServiceRequest sr : serviceRequestList) {
                // Each request's result is read right after its own execute, so the requests run
                // one after another, never in parallel.
                sr.execute(null);
                CardSlotTypeEnum slotType = (CardSlotTypeEnum) sr.getRet();
                if (slotType != null) {
                    cardSlots.add(slotType);
                }
            }

            mRet = cardSlots;
        }
    }

}
