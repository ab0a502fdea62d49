/*
 * Declares five serial-port operations (connect, send, recv, disconnect, clrBuffer) as a Binder
 * interface whose calls may throw RemoteException.
 */
package app.serialport.driver;

import android.os.IInterface;
import android.os.RemoteException;

public interface SerialPortDriver extends IInterface {
    void clrBuffer() throws RemoteException;

    int connect(String port) throws RemoteException;

    int disconnect() throws RemoteException;

    int recv(byte[] recvBuf, int bufLen, long timeout) throws RemoteException;

    int send(byte[] sendBuf, int sendLen) throws RemoteException;
}
