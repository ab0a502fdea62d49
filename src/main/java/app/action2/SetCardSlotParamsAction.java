/*
 * Applies per-slot reader configuration from a map of slot type to Bundle. SWIPE entries go to a
 * swipe config request, and contact or contactless entries go to an ICC config request. mRet
 * starts true and turns false if any ICC configuration returns false; the swipe request's result
 * is not read.
 */
package app.action2;

import android.os.Bundle;

import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

import app.cardslot.action.SetIccConfigAction;
import app.cardslot.action.SetSwipeConfigAction;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 设置读卡参数
 */
public class SetCardSlotParamsAction extends ServiceRequest {
    public Map slotParams;

    public SetCardSlotParamsAction(Map slotParams) {
        this.slotParams = slotParams;
    }

    @Override
    public void execute(String parameter) throws CallServiceException {
        mRet = true;
        Iterator iterator = slotParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<CardSlotTypeEnum, Bundle> entry = (Entry<CardSlotTypeEnum, Bundle>) iterator.next();
            // A key that is not a CardSlotTypeEnum fails here with ClassCastException, and a null
            // key with NullPointerException; an empty map leaves mRet true.
            switch (entry.getKey()) {
                case SWIPE:
                    new SetSwipeConfigAction(entry.getValue()).execute(null);
                    break;
                case ICC1:
                case ICC2:
                case ICC3:
                case RF:
                    SetIccConfigAction action = new SetIccConfigAction(entry.getKey(), entry.getValue());
                    action.execute(null);
                    boolean result = (boolean) action.getRet();
                    if (!result) {
                        mRet = false;
                    }
                    break;
            }
        }
    }

}
