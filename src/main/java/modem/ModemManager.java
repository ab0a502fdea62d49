/*
 * Front end for the modem: each public call first requires the ServiceAction singleton to exist
 * and be LOGINED, then builds a one-shot action object and runs it with execute(null), reading any
 * return value back through getRet(). initModem must succeed before any other call, because it
 * alone sets the inited flag the others check. connect also validates the dial parameters and
 * wraps the caller's listener so the result arrives on the main thread. Any rejected precondition
 * raises SdkException.
 */
package modem;

import app.action.ServiceAction;
import modem.action.ClearBufferAction;
import modem.action.ConnectAction;
import modem.action.DisconnectAction;
import modem.action.InitModemAction;
import modem.action.IsConnectedAction;
import modem.action.RecvAction;
import modem.action.SendAction;
import printer4.BaseCallback2;

import android.os.Bundle;
import android.util.Log;

import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

/**
 * Modem模块管理类
 */
public class ModemManager implements BaseCallback2 {
    public static final String TAG = "ModemManager";

    /*
     * 标记是否初始化完成
     */
    public boolean inited = false;


    /**
     * 清空串口中的数据
     */
    public void clrBuffer() throws SdkException, CallServiceException {

        // Passes only when the ServiceAction singleton is non-null and its state is LOGINED; a
        // null singleton or any other state is logged and rejected.
        if (!(ServiceAction.getInstance() != null
                && (ServiceAction.getInstance() == null || ServiceAction.getInstance()
                .getState() == LoginStatus.LOGINED))) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance()
                    + " in ModemManager clrBuffer");

            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is "
                        + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }

        // inited is set only by a completed initModem, so clearing the buffer before init fails
        // here.
        if (!this.inited) {
            Log.e(TAG, "Modem is not inited");
            throw new SdkException();
        }

        ClearBufferAction clearBufferAction = new ClearBufferAction();
        // execute receives a null appId, as in every action this class runs.
        clearBufferAction.execute(null);
    }

    /**
     * 根据拨号参数拨号
     */

    public void connect(DialParam2 dialParam, ConnectListener listener)
            throws SdkException, CallServiceException {

        // Same login gate as clrBuffer, checked before the modem and parameter checks.
        if (!(ServiceAction.getInstance() != null
                && (ServiceAction.getInstance() == null || ServiceAction.getInstance()
                .getState() == LoginStatus.LOGINED))) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance()
                    + " in ModemManager connect");

            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is "
                        + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }

        if (!this.inited) {
            Log.e(TAG, "Modem is not inited");
            throw new SdkException();
        }
        // Rejects a null dialParam, a null listener or a null first number, and a null
        // outLineNumber when needOutLine is true; needOutLine false with a null prefix passes.
        if (dialParam == null || listener == null || dialParam.getPhoneNumber1() == null || dialParam.isNeedOutLine() && (dialParam.getOutLineNumber() == null)) {
            Log.e(TAG, "dialParam is " + dialParam + ", listener is " + listener);
            throw new SdkException();
        }

        // The caller's listener is wrapped so that ConnectAction's result is delivered on the main
        // thread.
        MainThreadListener mainThreadListener = new MainThreadListener(listener);
        ConnectAction connectAction = new ConnectAction(dialParam, mainThreadListener);
        connectAction.execute(null);
    }

    /**
     * 断开连接
     */

    public void disconnect() throws SdkException, CallServiceException {
        // The login and inited checks mirror the other calls; disconnect takes no arguments to
        // validate.
        if (!(ServiceAction.getInstance() != null
                && (ServiceAction.getInstance() == null || ServiceAction.getInstance()
                .getState() == LoginStatus.LOGINED))) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance()
                    + " in ModemManager disconnect");

            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is "
                        + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }

        if (!this.inited) {
            Log.e(TAG, "Modem is not inited");
            throw new SdkException();
        }

        // A new action object is created on each call; nothing but inited is kept between calls.
        DisconnectAction disconnectAction = new DisconnectAction();
        disconnectAction.execute(null);
    }

    /**
     * 对设备进行初始化
     */
    public void initModem(Bundle bundle) throws SdkException, CallServiceException {
        // Only the login gate applies here, since this call is what establishes inited.
        if (!(ServiceAction.getInstance() != null
                && (ServiceAction.getInstance() == null || ServiceAction.getInstance()
                .getState() == LoginStatus.LOGINED))) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance()
                    + " in ModemManager initModem");

            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is "
                        + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }
        InitModemAction initModemAction = new InitModemAction(bundle);
        initModemAction.execute(null);
        // Set only after execute returns, so if it throws, inited keeps its previous value; a
        // second initModem runs the action again.
        this.inited = true;
    }

    /**
     * 查询拨号是否有效 连接状态下有效
     *
     * @return 是否连接
     */

    public boolean isConnected() throws SdkException, CallServiceException {
        if (!(ServiceAction.getInstance() != null
                && (ServiceAction.getInstance() == null || ServiceAction.getInstance()
                .getState() == LoginStatus.LOGINED))) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance()
                    + " in ModemManager isConnected");

            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is "
                        + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }

        if (!this.inited) {
            Log.e(TAG, "Modem is not inited");
            throw new SdkException();
        }
        IsConnectedAction isConnectedAction = new IsConnectedAction();
        isConnectedAction.execute(null);
        // getRet() is cast to Boolean and unboxed, so the action must have stored a Boolean
        // result.
        return (Boolean) (isConnectedAction.getRet());
    }

    /**
     * 接收数据
     *
     * @param data 接收数据容器
     * @return 返回接收数据的长度
     */

    public int recv(byte[] data) throws SdkException, CallServiceException {
        if (!(ServiceAction.getInstance() != null
                && (ServiceAction.getInstance() == null || ServiceAction.getInstance()
                .getState() == LoginStatus.LOGINED))) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance()
                    + " in ModemManager recv");

            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is "
                        + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }

        if (!this.inited) {
            Log.e(TAG, "Modem is not inited");
            throw new SdkException();
        }
        // A null receive buffer is rejected after the login and inited checks, so those errors
        // take precedence.
        if (data == null) {
            throw new SdkException();
        }

        // The caller's array reference is handed to RecvAction, and the length comes back as an
        // Integer from getRet().
        RecvAction recvAction = new RecvAction(data);
        recvAction.execute(null);
        return (Integer) (recvAction.getRet());
    }

    /**
     * 发送指令
     *
     * @param cmd 发送的数据
     * @return 返回发送的数据长度
     */
    public int send(byte[] cmd) throws SdkException, CallServiceException {
        if (!(ServiceAction.getInstance() != null
                && (ServiceAction.getInstance() == null || ServiceAction.getInstance()
                .getState() == LoginStatus.LOGINED))) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance()
                    + " in ModemManager send");

            if (ServiceAction.getInstance() != null) {
                Log.e(TAG, "main action status is "
                        + ServiceAction.getInstance().getState());
            }
            throw new SdkException();
        }

        if (!this.inited) {
            Log.e(TAG, "Modem is not inited");
            throw new SdkException();
        }
        // A null command is rejected, while an empty array passes through to SendAction.
        if (cmd == null) {
            throw new SdkException();
        }

        SendAction sendAction = new SendAction(cmd);
        sendAction.execute(null);
        // The result is cast to Integer and unboxed into the int return value, the length the
        // method's doc describes as sent.
        return (Integer) (sendAction.getRet());
    }
}
