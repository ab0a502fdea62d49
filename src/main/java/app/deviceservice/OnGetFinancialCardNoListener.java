/*
 * Callback interface that receives an int result and an optional Bundle.
 */
package app.deviceservice;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnGetFinancialCardNoListener extends IInterface {
	void onGetCardNoResult(int paramInt, Bundle paramBundle)
			throws RemoteException;
}
