/*
 * Binder interface for a card handler offering authentication, block read and write, and a block
 * operation, each returning an int and able to throw RemoteException.
 */
package app.mifare;

import android.os.IInterface;
import android.os.RemoteException;

public interface M1CardHandlerInterface extends IInterface  {
    int authority(int cardtype, int block, byte[] password, byte[] buffer)throws RemoteException;
    int readBlock(int pos, byte[] buffer)throws RemoteException;
    int writeBlock(int pos, byte[] buffer)throws RemoteException;
    int operateBlock(int block, int mode, byte[] password, int content)throws RemoteException;

}
