/*
 * Client side of the LED binder interface. setLed writes the interface token, index and flag into
 * a Parcel, sends it over the wrapped IBinder as TRANSACTION_SET_LED, then rethrows any exception
 * the remote side reported.
 */
package app.led;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class LedDriverProxy implements LedDriver{
	public IBinder remote;
	public IBinder asBinder() {
		return remote;
	}
	public LedDriverProxy(IBinder remote) {
		this.remote = remote;
	}
	@Override
	public void setLed(int ledIndex, boolean trunOn) throws RemoteException {
		// Both parcels are recycled in finally, even when transact or readException throws.
		Parcel myData = Parcel.obtain();
		Parcel myReply = Parcel.obtain();
		try{
			myData.writeInterfaceToken(getInterfaceDescriptor());
			myData.writeInt(ledIndex);
			// The boolean travels as 1 or 0, matching the stub's non-zero test.
			myData.writeInt(trunOn ? 1 : 0);
			remote.transact(LedDriverStub.TRANSACTION_SET_LED, myData, myReply, 0);
			myReply.readException();
		}finally {
			myReply.recycle();
			myData.recycle();
		}
		
	}
	
	/**
	 * Must equal LedDriverStub.DESCRIPTOR, or the stub's enforceInterface rejects the call.
	 */
	public String getInterfaceDescriptor() {
        return "com.dorsaza.upos.uapi.device.led.LEDDriver";
    }
	
}
