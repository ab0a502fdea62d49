/*
 * Binder interface with three print calls, for text entities, a bitmap or a script, each taking an
 * OnPrintListener and an optional Bundle and returning an int.
 */
package app.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.printer.MulPrintStrEntity;

import java.util.List;

public interface MultiAppPrinter extends IInterface {
	int printStr(List<MulPrintStrEntity> entityList, OnPrintListener listener, Bundle bundle) throws RemoteException;
	int printImage(Bitmap bitmap, OnPrintListener listener, Bundle bundle) throws RemoteException;
	int printScript(String script, OnPrintListener listener, Bundle bundle) throws RemoteException;
}
