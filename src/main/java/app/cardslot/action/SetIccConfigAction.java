/*
 * Applies a configuration bundle to one card reader chosen by slot and stores the reader's answer
 * in mRet. Readers come from the device service with the same slot-to-index mapping as
 * ReadInsertCardAction (ICC1 to ICC3 use 1 to 3, RF uses 7). mRet starts as FALSE and stays so
 * when the reader is missing or the slot is not handled.
 */
package app.cardslot.action;

import app.action.ServiceAction;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import card.slot.IccCardReader;

import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

/**
 * @ClassName: SetIccConfigAction
 * @Description: 设置接触式配置
 */
public class SetIccConfigAction extends ServiceRequest {
    /**
     * Passed as-is to setupReaderConfig; its contents are not checked here.
     */
    public Bundle config;
    public CardSlotTypeEnum slotType;
    public static final String TAG = "SetIccConfigAction";

    public SetIccConfigAction(CardSlotTypeEnum type, Bundle config) {
        this.config = config;
        this.slotType = type;
    }

    @Override
    public void execute(String identity) throws CallServiceException {
        try {
            // The default value of FALSE makes a missing reader and an unhandled slot both report
            // failure without a separate branch.
            mRet = Boolean.FALSE;
            switch (this.slotType) {
                case ICC1:
                    IccCardReader reader1 = ServiceAction.getInstance().getDeviceService().getIccCardReader(1);
                    // The reader's answer to setupReaderConfig becomes the request result.
                    if (reader1 != null)
                        mRet = reader1.setupReaderConfig(config);
                    break;

                case ICC2:
                    IccCardReader reader2 = ServiceAction.getInstance().getDeviceService().getIccCardReader(2);
                    if (reader2 != null)
                        mRet = reader2.setupReaderConfig(config);
                    break;
                case ICC3:
                    IccCardReader reader3 = ServiceAction.getInstance().getDeviceService().getIccCardReader(3);
                    if (reader3 != null)
                        mRet = reader3.setupReaderConfig(config);
                    break;
                case RF:
                    IccCardReader reader4 = ServiceAction.getInstance().getDeviceService().getIccCardReader(7);
                    if (reader4 != null)
                        mRet = reader4.setupReaderConfig(config);
                    break;
                // An unhandled slot type is only logged and leaves mRet as FALSE.
                default:
                    Log.e(TAG, "error card type in set ic config : " + this.slotType);
                    break;
            }
        } catch (RemoteException e) {
            // A RemoteException is logged and rethrown as CallServiceException, and mRet may still
            // hold FALSE.
            Log.e(TAG, "ic setconfig with remote exception", e);
            throw new CallServiceException();
        }
    }
}
