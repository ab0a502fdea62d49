/*
 * Binder interface for a card handler with block read, block write and a block operation, each
 * returning an int result.
 */
package app.mifareultralight;

import android.os.IInterface;
import android.os.RemoteException;

public interface M0CardHandlerInterface extends IInterface {

    int readBlock(int pos, byte[] buffer) throws RemoteException;

    int writeBlock(int pos, byte[] buffer) throws RemoteException;

    int operateBlock( int block, int mode,byte[] mf, int balance) throws RemoteException;
}
