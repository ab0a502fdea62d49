/*
 * Gives callers a serial port API that first requires the shared ServiceAction to exist and be in
 * the LOGINED state, then turns each call into a one-shot action object run against the selected
 * port. init must come first: it stores the port number, and every other method throws
 * SdkException while port is still -1. connect, disconnect, recv and send return the action's
 * result cast to int, while clrBuffer returns nothing. recv and send also check their buffer and
 * length before any action is built.
 */
package app.serialport;

import app.action.ServiceAction;

import android.util.Log;

import serialport.action.ClearBufferAction;
import serialport.action.ConnectAction;
import serialport.action.DisconnectAction;
import serialport.action.RecvAction;
import serialport.action.SendAction;

import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.serialport.SerialPortEnum;

import device.IDevice;

public class SerialPortManager implements IDevice {
    public static final String TAG = "SerialPortManager";

    // -1 until init() selects a port
    public int port = -1;

    /**
     * Clears the selected port's buffer. The login check runs on every call, so a session that
     * stops being LOGINED after init makes later calls fail with SdkException.
     */
    public void clrBuffer() throws SdkException, CallServiceException {
        // Fails when there is no ServiceAction or its state is anything other than LOGINED. The
        // instance is logged, and its state too when present, before SdkException is thrown.
        if(ServiceAction.getInstance() == null
                || (ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in SerialPortManager clrBuffer");
            if(ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }

        if(port == -1) {
            throw new SdkException();
        }

        ClearBufferAction action = new ClearBufferAction(port);
        // appid is passed as null; the action takes its port from its constructor instead.
        action.execute(null);
    }

    /**
     * Opens the selected port with the given password and returns the ConnectAction result as int.
     * The password is passed through unchecked, null included.
     */
    public int connect(String password) throws SdkException, CallServiceException {
        if(ServiceAction.getInstance() == null
                || (ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in SerialPortManager connect");
            if(ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }

        if(port == -1) {
            throw new SdkException();
        }

        ConnectAction action = new ConnectAction(password, port);
        action.execute(null);

        return (int) action.getRet();
    }

    /**
     * Closes the selected port and returns the DisconnectAction result as int. The port field
     * keeps its value, so a later connect reuses the same port without another init.
     */
    public int disconnect() throws SdkException, CallServiceException {
        if(ServiceAction.getInstance() == null
                || (ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in SerialPortManager disconnect");
            if(ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }

        if(port == -1) {
            throw new SdkException();
        }

        DisconnectAction action = new DisconnectAction(port);
        action.execute(null);

        return (int) action.getRet();
    }

    /**
     * Selects the port. Unlike the other methods it needs only login, not an earlier init. A null
     * enum throws SdkException and leaves any previously chosen port in place, and calling it
     * again switches later calls to the new port.
     */
    public void init(SerialPortEnum devicePort) throws SdkException{
        if(ServiceAction.getInstance() == null
                || (ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in SerialPortManager init");
            if(ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }

        if(devicePort == null) {
            throw new SdkException();
        }
        // Once the enum's int value is stored, the port checks in the other methods pass.
        port = devicePort.toInt();
    }

    /**
     * Asks the service to receive recvLen bytes into the caller's recvBuff from the selected port
     * and returns the RecvAction result as int. timeout is passed on unchecked, so any long value,
     * negative included, reaches the action.
     */
    public int recv(byte[] recvBuff, int recvLen, long timeout) throws SdkException, CallServiceException {
        if(ServiceAction.getInstance() == null
                || (ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in SerialPortManager recv");
            if(ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }

        if(port == -1) {
            throw new SdkException();
        }

        // recvLen of 0 is allowed and still reaches the service.
        if(recvBuff == null || recvLen < 0) {
            throw new SdkException();
        }

        // recvLen may equal the buffer length; for example 16 on a 16-byte buffer passes, 17 fails.
        if(recvBuff.length < recvLen) {
            throw new SdkException();
        }

        RecvAction action = new RecvAction(recvBuff, recvLen, timeout, port);
        action.execute(null);

        return (int) action.getRet();
    }

    /**
     * Sends sendBuff with length sendLen to the selected port and returns the SendAction result as
     * int. The checks mirror recv: a null buffer or negative length fails, and 0 passes. sendLen
     * may equal but not exceed sendBuff.length, so 8 on an 8-byte buffer passes and 9 throws
     * SdkException.
     */
    public int send(byte[] sendBuff, int sendLen) throws CallServiceException, SdkException {
        if(ServiceAction.getInstance() == null
                || (ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() != LoginStatus.LOGINED)) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in SerialPortManager send");
            if(ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }

        if(port == -1) {
            throw new SdkException();
        }

        if(sendBuff == null || sendLen < 0) {
            throw new SdkException();
        }

        if (sendBuff.length < sendLen) {
            throw new SdkException();
        }

        // The action is built only after every check has passed, so rejected input never reaches
        // the service.
        SendAction action = new SendAction(sendBuff, sendLen, port);
        action.execute(null);

        return (int) action.getRet();
    }

}
