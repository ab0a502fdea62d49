/*
 * Binder interface for a log recorder: open and close recording, read an int status, and get the
 * log file path.
 */
package logrecorder;

import android.os.IInterface;
import android.os.RemoteException;

public interface ILogRecorder extends IInterface {
    int closeRecorder() throws RemoteException;

    String getLogFilePath() throws RemoteException;

    int getStatus() throws RemoteException;

    int openRecorder() throws RemoteException;
}
