/*
 * Runs one PSAM card session through the device service by wrapping init, quit, APDU exchange and
 * configuration in action objects that are executed and whose results are read back. All four
 * public methods first require the ServiceAction singleton to exist and report LOGINED, and throw
 * SdkException otherwise. The state and slot fields are shared: init moves QUITED to INITED and
 * records the slot, exchange and quit need INITED and reuse that slot, and quit returns to QUITED.
 * Callers must therefore call init, then any exchanges, then quit before another init.
 */
package psam;

import app.action.ServiceAction;

import android.os.RemoteException;
import android.util.Log;

import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.sdk.card.psam.PsamCardState;
import com.dorsaza.upos.sdk.card.psam.PsamSlot;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

import java.util.Map;

import printer4.BaseCallback2;

import psam.action.PsamExchangeAction;
import psam.action.PsamCardInitAction;
import psam.action.PsamQuitAction;
import psam.action.SetConfigAction;

import com.dorsaza.upos.uapi.card.cpu.APDUCmd;

public class PsamCardManager implements BaseCallback2 {
    public static final String TAG = "PsamCardManager";
    /**
     * Set only by a successful init and read by quit and exchange; quit leaves it holding the old
     * slot.
     */
    public PsamSlot slot;
    // A slot has to be quited before it can be initialised again.
    public PsamCardState state = PsamCardState.QUITED;

    public PsamCardManager() {
    }

    /**
     * Returns the init action's Boolean result; on false the state stays QUITED, so init can be
     * retried. A second init while INITED throws, even for the same slot.
     */
    public synchronized boolean init(PsamSlot psamCardSlot, byte[] atr) throws SdkException, CallServiceException {
        // Fails when no instance exists or its status is anything other than LOGINED; the same
        // guard opens every method here.
        if (ServiceAction.getInstance() == null || (ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PsamCardManager init");
            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }

            throw new SdkException();
        } else {
            boolean ret;
            try {
                // Rejects a slot whose type has no ICC card reader on the device service before
                // any card action runs.
                if (ServiceAction.getInstance().getDeviceService().getIccCardReader(psamCardSlot.getSlotType()) == null) {
                    Log.e(TAG, "slot no " + psamCardSlot + " with no card slot");
                    throw new SdkException();
                }
            } catch (RemoteException e) {
                // A RemoteException from the reader lookup is logged and surfaced as SdkException,
                // so callers only handle the SDK exception types.
                Log.e(TAG, "", e);
                throw new SdkException();
            }

            if (this.state == PsamCardState.QUITED) {
                PsamCardInitAction action = new PsamCardInitAction(psamCardSlot, atr);
                action.execute(null);
                ret = (Boolean)action.getRet();
                if (ret) {
                    this.state = PsamCardState.INITED;
                    this.slot = psamCardSlot;
                }

                return ret;
            } else {
                Log.e(TAG, "psam slot " + this.slot + " not quited");
                throw new SdkException();
            }
        }
    }

    /**
     * Only valid after a successful init; calling it twice in a row throws on the second call.
     */
    public synchronized void quit() throws SdkException, CallServiceException {
        if (ServiceAction.getInstance() == null || ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PsamCardManager quit");
            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }

            throw new SdkException();
        } else if (this.state == PsamCardState.INITED) {
            PsamQuitAction action = new PsamQuitAction(this.slot);
            action.execute(null);
            // The state is reset without reading the quit action's result.
            this.state = PsamCardState.QUITED;
        } else {
            Log.e(TAG, "psam card is not inited");
            throw new SdkException();
        }
    }

    /**
     * Sends the given command on the slot stored by init and returns the action's Integer result
     * unchanged.
     */
    public synchronized int exchange(APDUCmd data) throws SdkException, CallServiceException {
        if (ServiceAction.getInstance() == null || ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in PsamCardManager exchange");
            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }

            throw new SdkException();
        } else if (this.state == PsamCardState.INITED) {
            PsamExchangeAction action = new PsamExchangeAction(this.slot, data);
            action.execute(null);
            return (Integer)action.getRet();
        } else {
            Log.e(TAG, "psam card is not inited");
            throw new SdkException();
        }
    }

    /**
     * Not synchronized and independent of the card state, so it can run before init or after quit.
     */
    public boolean setConfig(Map options) throws SdkException, CallServiceException {
        if (ServiceAction.getInstance() == null || ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in setConfig");
            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }

            throw new SdkException();
        } else if (options == null) {
            Log.e(TAG, "options is null");
            return true;
        } else {
            SetConfigAction action = new SetConfigAction(options);
            action.execute(null);
            return (Boolean)action.getRet();
        }
    }
}
