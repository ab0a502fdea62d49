/*
 * Stops card searching on the magnetic reader and on IC card readers fetched by index from the
 * device service. The constructor copies a non-empty slot set into this object's own set, so later
 * changes to the caller's set have no effect. With no slots given, execute stops the magnetic
 * reader and IC readers 1 to 7. Otherwise it maps each slot: SWIPE to the magnetic reader, ICC1 to
 * ICC3 to readers 1 to 3, and RF to reader 7. A RemoteException from any call is logged and
 * rethrown as CallServiceException, and the readers after it are then not stopped.
 */
package app.action2;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import action.ServiceRequest;

import app.action.ServiceAction;

import card.slot.IccCardReader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class StopReadAction extends ServiceRequest {
    public static final String TAG = "StopReadAction";
    /**
     * Initialized here, so it is non-null even when the constructor gets null or an empty set;
     * that empty state selects the stop-all path in execute.
     */
    public Set cardSlots = new HashSet();


    public StopReadAction(Set cardSlots) {
        if (cardSlots != null && cardSlots.size() > 0) {
            this.cardSlots.addAll(cardSlots);
        }
    }

    @Override
    public void execute(String parameter) throws CallServiceException {
        try {
            // Stop-all path: the magnetic reader, then readers 1, 2, 3 and 7, then readers 4, 5
            // and 6.
            if (cardSlots == null || cardSlots.size() <= 0) {
                ServiceAction.getInstance().getDeviceService().getMagCardReader()
                        .stopSearch();

                IccCardReader iccCardReader = ServiceAction.getInstance().getDeviceService()
                        .getIccCardReader(1);
                // Each IC reader lookup is null-checked, so an index with no reader is skipped;
                // the magnetic reader result is used without a check.
                if (iccCardReader != null) {
                    iccCardReader.stopSearch();
                }
                IccCardReader reader2 = ServiceAction.getInstance().getDeviceService()
                        .getIccCardReader(2);
                if(reader2 != null) {
                    reader2.stopSearch();
                }

                IccCardReader reader = ServiceAction.getInstance().getDeviceService()
                        .getIccCardReader(3);
                if(reader != null) {
                    reader.stopSearch();
                }

                IccCardReader contactlessReader = ServiceAction.getInstance().getDeviceService()
                        .getIccCardReader(7);
                if(contactlessReader != null) {
                    contactlessReader.stopSearch();
                }

                // Readers 4 to 6 are all fetched before any of them is stopped; this reuses the
                // variable that held reader 3.
                reader = ServiceAction.getInstance().getDeviceService()
                        .getIccCardReader(4);
                IccCardReader reader5 = ServiceAction.getInstance()
                        .getDeviceService().getIccCardReader(5);
                IccCardReader reader6 = ServiceAction.getInstance()
                        .getDeviceService().getIccCardReader(6);

                if (reader != null) {
                    reader.stopSearch();
                }

                if (reader5 != null) {
                    reader5.stopSearch();
                }
                if (reader6 != null) {
                    reader6.stopSearch();
                }
                // Returning here keeps the per-slot loop below from running on the stop-all path.
                return;
            }
            Iterator iterator = cardSlots.iterator();
            while (iterator.hasNext()) {
                CardSlotTypeEnum item = (CardSlotTypeEnum) iterator.next();
                // Slot types without a case are ignored.
                switch (item) {
                    case SWIPE:
                        ServiceAction.getInstance().getDeviceService()
                                .getMagCardReader().stopSearch();
                        break;
                    case ICC1:
                        IccCardReader iccCardReader = ServiceAction.getInstance()
                                .getDeviceService().getIccCardReader(1);
                        if (iccCardReader != null) {
                            iccCardReader.stopSearch();
                        }
                        break;
                    case ICC2:
                        iccCardReader = ServiceAction.getInstance()
                                .getDeviceService().getIccCardReader(2);
                        if (iccCardReader != null) {
                            iccCardReader.stopSearch();
                        }
                        break;
                    case ICC3:
                        iccCardReader = ServiceAction.getInstance()
                                .getDeviceService().getIccCardReader(3);
                        if (iccCardReader != null) {
                            iccCardReader.stopSearch();
                        }
                        break;
                    // RF uses reader index 7, the same index stopped as the contactless reader in
                    // the stop-all path.
                    case RF:
                        iccCardReader = ServiceAction.getInstance()
                                .getDeviceService().getIccCardReader(7);
                        if (iccCardReader != null) {
                            iccCardReader.stopSearch();
                        }
                        break;
                }
            }
        } catch (RemoteException e) {
            Log.d(TAG, "stopsearch with remote exception", e);
            throw new CallServiceException();
        }

    }

}
