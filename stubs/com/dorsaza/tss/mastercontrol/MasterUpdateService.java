// Stand-in for the master-control app's update service (action com.dorsaza.tss.mastercontrol.do_update),
// a host program that can't be had: it accepts the update (1) and reports through the listener the
// states a run gives it, by default start (3) and end (4). A test binds it through Robolectric.
package com.dorsaza.tss.mastercontrol;

import android.os.RemoteException;

import app.ralronix.MasterStub;
import app.ralronix.UpdateStateListener;

public class MasterUpdateService extends MasterStub {
    public int[] states = {3, 4};

    @Override
    public int update(UpdateStateListener callBack) throws RemoteException {
        for (int state : states) {
            callBack.onStateChange(state);
        }
        return 1;
    }
}
