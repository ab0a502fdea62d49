/*
 * Starts an asynchronous card search on one contact slot or on the contactless slot through the
 * device service. The constructor turns the requested CardTypeEnum set into an array of strings.
 * execute picks the reader for the slot, attaches a new InsertCardSearchListener and returns
 * without waiting. The result arrives later through that listener, which reads the callback and
 * the ReadCardAction back through the static accessors here.
 */
package app.cardslot.action;

import app.action.ServiceAction;
import app.action2.ReadCardAction;
import app.pay.card.CardInfoListener;

import android.os.RemoteException;
import android.util.Log;

import card.slot.IccCardReader;

import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

import java.util.Set;

/**
 * @ClassName: ReadInsertCardAction
 * @Description:读取接触式/非接触式卡数据
 */
public class ReadInsertCardAction extends ServiceRequest {
    public final String TAG = "ReadInsertCardAction";
    /**
     * Card type names passed to searchCard, filled in the set's iteration order.
     */
    public String[] cardTypes;
    public CardInfoListener callback;
    /**
     * Shared with the listener; its monitor and state decide whether a result is delivered, and
     * the listener sets it to null afterwards.
     */
    public ReadCardAction readAction;
    public CardSlotTypeEnum slotType;
    /**
     * Passed unchanged to the reader's searchCard.
     */
    public int timeout;

    public ReadInsertCardAction(int timeout, CardInfoListener callback, CardSlotTypeEnum slotType, Set cardTypes, ReadCardAction readAction) {
        this.timeout = timeout;
        this.callback = callback;
        this.readAction = readAction;
        this.slotType = slotType;
        // The raw Set is cast to Set<CardTypeEnum>, so any element that is not a CardTypeEnum
        // throws ClassCastException in the loop. For example, {CPUCARD, M1CARD} gives an array of
        // two names.
        this.cardTypes = new String[cardTypes.size()];
        int index = 0;
        for (CardTypeEnum cardType : (Set<CardTypeEnum>) cardTypes) {
            this.cardTypes[index++] = cardType.toString();
        }
    }
    /**
     * Static accessors give InsertCardSearchListener access to this request's ReadCardAction and
     * callback.
     */
    public static ReadCardAction getReadAction(ReadInsertCardAction action) {
        return action.readAction;
    }

    public static CardInfoListener getCallback(ReadInsertCardAction action) {
        return action.callback;
    }

    /**
     * Called by the listener with null after it has delivered the result.
     */
    public static void setReadAction(ReadInsertCardAction action, ReadCardAction readAction) {
        action.readAction = readAction;
    }
    @Override
    public void execute(String message) throws CallServiceException {
        try {
            // Reset so that an earlier result does not carry over; null here means the search was
            // handed to a reader.
            mRet = null;
            // ICC1, ICC2 and ICC3 use reader indexes 1, 2 and 3, and RF uses index 7; every case
            // follows the same pattern.
            switch (slotType) {
                case ICC1:
                    IccCardReader reader1 = ServiceAction.getInstance().getDeviceService().getIccCardReader(1);
                    // A missing reader is reported by leaving the slot type in mRet rather than by
                    // throwing.
                    if (reader1 != null) {
                        reader1.searchCard(new InsertCardSearchListener(this, reader1, slotType),
                                this.timeout, cardTypes);
                    } else
                        mRet = slotType;
                    break;

                case ICC2:
                    IccCardReader reader2 = ServiceAction.getInstance().getDeviceService().getIccCardReader(2);
                    if (reader2 != null) {
                        reader2.searchCard(new InsertCardSearchListener(this, reader2, slotType),
                                this.timeout, cardTypes);
                    } else
                        mRet = slotType;
                    break;

                case ICC3:
                    IccCardReader reader3 = ServiceAction.getInstance().getDeviceService().getIccCardReader(3);
                    if (reader3 != null) {
                        reader3.searchCard(new InsertCardSearchListener(this, reader3, slotType),
                                this.timeout, cardTypes);
                    } else
                        mRet = slotType;
                    break;

                case RF:
                    IccCardReader reader4 = ServiceAction.getInstance().getDeviceService().getIccCardReader(7);
                    if (reader4 != null) {
                        reader4.searchCard(new InsertCardSearchListener(this, reader4, slotType),
                                this.timeout, cardTypes);
                    } else
                        mRet = slotType;
                    break;
                // For an unhandled slot the error is only logged: mRet stays null and no listener
                // is attached, so no callback follows.
                default:
                    Log.e("ReadInsertCardAction", "error ic slot type : " + slotType);
                    break;
            }
        } catch (RemoteException e) {
            // A RemoteException from the service or from searchCard is logged and rethrown as a
            // CallServiceException without its cause.
            Log.d("ReadInsertCardAction", "searchcard with remote exception", e);
            throw new CallServiceException();
        }
    }
}
