/*
 * Receives the result of a contact or contactless card search started by ReadInsertCardAction and
 * turns it into a CardReadResult for that action's callback. It first waits on the monitor of the
 * shared ReadCardAction. It then goes on only if that object's state is START_LISTENER, and it
 * switches the state to LISTENED so that a second delivery is ignored. After that it stops the
 * search on its reader, maps the bundle's "CardType" string to a CardTypeEnum, copies any serial
 * number and extra bytes, and records the slot. Once the result is reported, it clears the
 * action's readAction link.
 */
package app.cardslot.action;

import app.action.ServiceAction;
import app.pay.card.CardReadResult;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import card.slot.IccCardReader;
import card.slot.OnSearchIccCardListenerStub;

import com.dorsaza.upos.sdk.action.cardslot.CardSlotActionStage;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;

import util.AsciiUtils;

/**
 * @ClassName: InsertCardSearchListener
 * @Description:插卡检测结果监听器
 */

public class InsertCardSearchListener extends OnSearchIccCardListenerStub {

    /**
     * Reader this listener was attached to; the search on it is stopped as soon as a result is
     * accepted.
     */
    public IccCardReader reader;
    public CardSlotTypeEnum slotType;
    public final ReadInsertCardAction action;

    /**
     * A new instance is made for each search in ReadInsertCardAction.execute, with the reader that
     * matches the requested slot.
     */
    public InsertCardSearchListener(ReadInsertCardAction action, IccCardReader reader, CardSlotTypeEnum slotType) {
        this.action=action;
        this.reader = reader;
        this.slotType = slotType;
    }

    @Override
    public void onSearchResult(int retCode, Bundle bn) throws RemoteException {

        Log.d("ReadInsertCardAction", "sync wait init done");
        // The empty block only waits for any thread holding the ReadCardAction monitor to let go,
        // so the state check below runs after that holder finishes.
        synchronized (ReadInsertCardAction.getReadAction(action)) {
            Log.d("ReadInsertCardAction", "sync init done");
        }

        // Only the first result after the listener is started goes through; the state becomes
        // LISTENED before any other work, so a later callback returns here.
        if (ReadInsertCardAction.getReadAction(action).state != CardSlotActionStage.START_LISTENER) {
            Log.d("ReadInsertCardAction", "callback not inited or called");
            return;
        } else
            ReadInsertCardAction.getReadAction(action).state = CardSlotActionStage.LISTENED;

        // The search is stopped only after the state gate accepts this result.
        ServiceAction.getInstance().stopSearch(this.reader);

        // 获取卡类型
        CardReadResult cardRet = new CardReadResult();
        CardTypeEnum cardType = null;
        // A null bundle, or one without a "CardType" string, gives FALL_BACK. A string that
        // matches the toString of none of the listed constants leaves cardType null. For example,
        // a string equal to CardTypeEnum.CPUCARD.toString() gives CPUCARD.
        if (bn != null && bn.containsKey("CardType") && bn.getString("CardType") != null) {
            if (bn.getString("CardType").equals(CardTypeEnum.AT24CXX.toString())) {
                cardType = CardTypeEnum.AT24CXX;
            } else if (bn.getString("CardType").equals(CardTypeEnum.AT88SC102.toString())) {
                cardType = CardTypeEnum.AT88SC102;
            } else if (bn.getString("CardType").equals(CardTypeEnum.AT88SC1604.toString())) {
                cardType = CardTypeEnum.AT88SC1604;
            } else if (bn.getString("CardType").equals(CardTypeEnum.AT88SC1608.toString())) {
                cardType = CardTypeEnum.AT88SC1608;
            } else if (bn.getString("CardType").equals(CardTypeEnum.CPUCARD.toString())) {
                cardType = CardTypeEnum.CPUCARD;
            } else if (bn.getString("CardType").equals(CardTypeEnum.FALL_BACK.toString())) {
                cardType = CardTypeEnum.FALL_BACK;
            } else if (bn.getString("CardType").equals(CardTypeEnum.FELICA.toString())) {
                cardType = CardTypeEnum.FELICA;
            } else if (bn.getString("CardType").equals(CardTypeEnum.M1CARD.toString())) {
                cardType = CardTypeEnum.M1CARD;
            } else if (bn.getString("CardType").equals(CardTypeEnum.SLE44X2.toString())) {
                cardType = CardTypeEnum.SLE44X2;
            } else if (bn.getString("CardType").equals(CardTypeEnum.SLE44X8.toString())) {
                cardType = CardTypeEnum.SLE44X8;
            } else if (bn.getString("CardType").equals(CardTypeEnum.M0CARD.toString())) {
                cardType = CardTypeEnum.M0CARD;
            } else if (bn.getString("CardType").equals(CardTypeEnum.DALNOZA.toString())) {
                cardType = CardTypeEnum.DALNOZA;
            }
        } else {
            cardType = CardTypeEnum.FALL_BACK;
        }
        // The "m1_sn" bytes are turned into text by AsciiUtils.ascii2Str and stored as the card
        // number; without them the card number stays unset.
        if(bn!=null&&bn.getByteArray("m1_sn")!=null){
            cardRet.setCardNo(AsciiUtils.ascii2Str(bn.getByteArray("m1_sn")));
        }
        if(bn !=null && bn.containsKey("CardOther")){
            cardRet.setCardOther(bn.getByteArray("CardOther"));
        }
        cardRet.setActuralEnterType(cardType);
        cardRet.setmSlotType(slotType);

        // retCode is passed on unchanged, and the card details go with it whatever its value.
        ReadInsertCardAction.getCallback(action).onCardInfo(retCode, cardRet);
        // Detaches the ReadCardAction from this request once the result has been delivered.
        ReadInsertCardAction.setReadAction(action,null);
    }
}
