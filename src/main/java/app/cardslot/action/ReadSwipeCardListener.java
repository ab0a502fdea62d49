/*
 * Turns a magnetic stripe search result into a CardReadResult and passes it, with the raw return
 * code, to the action's callback. Like the insert-card listener, it waits on the shared
 * ReadCardAction monitor and goes on only from START_LISTENER, moving to LISTENED so that later
 * results are dropped. Track data and LRC outcomes are copied only when retCode is 0.
 */
package app.cardslot.action;

import app.pay.card.CardReadResult;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.action.cardslot.CardSlotActionStage;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.cardslot.LrcEnum;
import com.dorsaza.upos.uapi.device.reader.mag.MagCardInfoEntity;

import magcard.OnSearchMagCardListenerStub;

/**
 * 刷卡读到卡消息的监听器
 */
public class ReadSwipeCardListener extends OnSearchMagCardListenerStub {

    public final ReadSwipeCardAction action;

    public ReadSwipeCardListener(ReadSwipeCardAction action) {
        this.action = action;
    }

    /**
     * Maps LRC check codes 0, 1 and 2 to PASS, NOT_PASS and NOT_VERIFY, and any other value to
     * null; for example, a track valid result of 1 becomes NOT_PASS.
     */
    public final LrcEnum toLrcEnum(int result) {
        switch (result) {
            case 0:
                return LrcEnum.PASS;
            case 1:
                return LrcEnum.NOT_PASS;
            case 2:
                return LrcEnum.NOT_VERIFY;
            default:
                return null;
        }
    }

    @Override
    public void onSearchResult(int retCode, MagCardInfoEntity cardInfoEntity) throws RemoteException {

        Log.d("ReadSwipeCardAction", "sync wait init done");
        // The empty block only waits until the ReadCardAction monitor is free before the state is
        // read.
        synchronized (ReadSwipeCardAction.getReadAction(action)) {
            Log.d("ReadSwipeCardAction", "sync init done");
        }

        Log.d("ReadSwipeCardAction", "status is "+ReadSwipeCardAction.getReadAction(action).state);
        // Gate against a second or an early result: only START_LISTENER goes on, and the state
        // then becomes LISTENED.
        if (ReadSwipeCardAction.getReadAction(action).state != CardSlotActionStage.START_LISTENER) {
            Log.d("ReadSwipeCardAction", "callback not inited or called");
            return;
        } else
            ReadSwipeCardAction.getReadAction(action).state = CardSlotActionStage.LISTENED;

        CardReadResult cardRet = new CardReadResult();
        cardRet.setActuralEnterType(CardTypeEnum.MAG_CARD);
        // When retCode is not 0, the result carries only MAG_CARD and the SWIPE slot, and the
        // tracks stay unset.
        if (retCode == 0) {
			cardRet.setTk1(cardInfoEntity.getTk1());
			cardRet.setTk1ValidResult(toLrcEnum(cardInfoEntity.getTk1ValidResult()));
			cardRet.setTk2(cardInfoEntity.getTk2());
			cardRet.setTk2ValidResult(toLrcEnum(cardInfoEntity.getTk2ValidResult()));
			cardRet.setTk3(cardInfoEntity.getTk3());
			cardRet.setTk3ValidResult(toLrcEnum(cardInfoEntity.getTk3ValidResult()));
        }
        
        cardRet.setmSlotType(CardSlotTypeEnum.SWIPE);
        ReadSwipeCardAction.getCallback(action).onCardInfo(retCode, cardRet);
    }
}
