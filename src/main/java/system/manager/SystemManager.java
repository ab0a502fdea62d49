/*
 * Entry point for device-service calls. bindDeviceService or deviceServiceLogin checks its
 * arguments, creates the shared ServiceAction with a main-thread status wrapper and runs its
 * login. The other methods check ServiceAction.getInstance() and throw SdkException when it is
 * null; deviceServiceLogout, readSN and beep also require the LOGINED state. Where a method
 * returns data, it builds one action object, runs execute(null) on it and casts that action's
 * getRet to its return type.
 */
package system.manager;

import app.action.BeepAction;
import app.action.DeviceDetailAction;
import app.action.DeviceInfoAction;
import app.action.FinancialCardNoAction;
import app.action.ReadSnAction;
import app.action.ResetSystemSecretAction;
import app.action.ServiceAction;
import app.action.SetChargeDisplayModeAction;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.deviceservice.BinderDeathListener;

import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.system.BeeperModeEnum;

import java.util.Map;

import org.json.JSONObject;

import printer4.BaseCallback2;

import util.StringUtils;

public class SystemManager implements BaseCallback2 {

    /**
     * Public and static; it holds the one SystemManager that getInstance returns after its first
     * call.
     */
    public static SystemManager instance;

    public static final String TAG = "BaseSystemManager";

    /**
     * Synchronized, so threads racing on the first call still share a single SystemManager.
     */
    public synchronized static SystemManager getInstance() {
        if (null == instance) {
            instance = new SystemManager();
        }
        return instance;
    }

    /**
     * 绑定设备真实服务
     *
     * @param context  应用程序上下文
     * @param bundle   绑定信息
     * @param spApk    8位十进制数字串
     * @param listener 绑定状态返回
     * @throws SdkException
     */
    public void bindDeviceService(Context context, Bundle bundle, String spApk, StatusListener listener) throws SdkException {
        // Checks run left to right: a null listener or context fails first, then spApk must be
        // exactly 8 characters long and pass StringUtils.isDecStr. For example, "1234567" fails on
        // length alone. A null spApk throws NullPointerException at length() rather than
        // SdkException.
        if (listener == null || context == null || spApk.length() != 8 || !StringUtils.isDecStr(spApk)) {
            Log.e(TAG, "listener & context can not be null:" + listener + ", " + context + ", " + spApk);
            throw new SdkException();
        }
        // The listener is wrapped so that status reaches the caller on the main thread. The extra
        // false argument is the only difference from deviceServiceLogin's createInstance call.
        ServiceAction.createInstance(context, bundle, spApk, new MainThreadStatusListener(listener), false);
        // 执行登录操作
        ServiceAction.getInstance().execute("login");
    }

    /**
     * 登录真实服务端
     *
     * @param context
     * @param bundle   登录参数
     * @param spApk    8位十进制数字串
     * @param listener 登录状态响应
     * @throws SdkException
     */
    public void deviceServiceLogin(Context context, Bundle bundle, String spApk, StatusListener listener) throws SdkException {
        // Same argument rules as bindDeviceService, including the NullPointerException for a null
        // spApk.
        if (listener == null || context == null || spApk.length() != 8 || !StringUtils.isDecStr(spApk)) {
            Log.e(TAG, "listener & context can not be null:" + listener + ", " + context + ", " + spApk);
            throw new SdkException();
        }
        ServiceAction.createInstance(context, bundle, spApk, new MainThreadStatusListener(listener));
        // 执行登录操作
        ServiceAction.getInstance().execute("login");
    }

    /**
     * 登出服务端
     */
    public void deviceServiceLogout() throws SdkException {
        // The condition reduces to: an instance exists and its state is LOGINED. Any other state
        // is logged and turned into SdkException.
        if (ServiceAction.getInstance() != null && (ServiceAction.getInstance() == null || ServiceAction.getInstance().getState() == LoginStatus.LOGINED)) {
            ServiceAction.getInstance().execute("logout");
        } else {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in device logout");
            if (ServiceAction.getInstance() != null)
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            throw new SdkException();
        }
    }

    /**
     * 取服务端详细信息
     *
     * @throws SdkException
     */
    public JSONObject getDeviceDetail() throws SdkException, CallServiceException {
        // Only the existence of the instance is checked here, not the login state.
        if (ServiceAction.getInstance() != null) {
            DeviceDetailAction action = new DeviceDetailAction();
            action.execute(null);
            // A getRet that is not a JSONObject throws ClassCastException here.
            return (JSONObject) action.getRet();
        } else {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in getDeviceInfo");
            if (ServiceAction.getInstance() != null)
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            throw new SdkException();
        }
    }

    /**
     * 获取服务端信息
     *
     * @throws SdkException
     */

    public Map getDeviceInfo() throws SdkException, CallServiceException {
        // Also requires getDeviceService() to be non-null before the action is built.
        if (ServiceAction.getInstance() != null && ServiceAction.getInstance().getDeviceService() != null) {
            DeviceInfoAction action = new DeviceInfoAction();
            action.execute(null);
            return (Map) action.getRet();
        } else {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " Service is null in getDeviceInfo");
            throw new SdkException();
        }
    }

    /**
     * 获取金融卡卡号
     *
     * @return 接口调用结果:
     * -2 输入参数错误
     * @throws SdkException
     */
    public int getFinancialCardNo(CardNoResultListener listener , Bundle params) throws SdkException, CallServiceException {
        // The instance check comes first, so bad arguments with no instance throw SdkException
        // instead of returning -2.
        if (ServiceAction.getInstance() != null) {
            // 参数
            if (listener == null || params == null || params.isEmpty()) {
                // An empty Bundle is rejected just like a null one.
                Log.e(TAG, "传入的参数有误");
                return -2;
            }
            FinancialCardNoAction action = new FinancialCardNoAction(listener,params);
            action.execute(null);
            // The cast unboxes the result, so a null getRet would throw NullPointerException here.
            return (Integer)action.getRet();
        } else {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in getFinancialCardNo");
            throw new SdkException();
        }
    }

    /**
     * 读取机器sn号
     *
     * @return SN号
     * @throws SdkException
     */
    public String readSN() throws SdkException, CallServiceException {
        // Requires a logged-in instance, like deviceServiceLogout.
        if (ServiceAction.getInstance() != null && (ServiceAction.getInstance() == null || ServiceAction.getInstance().getState() == LoginStatus.LOGINED)) {
            ReadSnAction action = new ReadSnAction();
            action.execute(null);
            // A getRet that is not a String throws ClassCastException here.
            return (String) action.getRet();
        } else {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in readSN");
            if (ServiceAction.getInstance() != null)
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            throw new SdkException();
        }
    }

    public void setChargeDisplayMode(boolean disPlay) throws SdkException, CallServiceException {
        // Needs only an instance; disPlay is passed to the action unchanged.
        if (ServiceAction.getInstance() != null) {
            SetChargeDisplayModeAction action = new SetChargeDisplayModeAction(
                    disPlay);
            action.execute(null);
        } else {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in getDeviceInfo");
            if (ServiceAction.getInstance() != null)
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            throw new SdkException();
        }
    }

    /**
     * 设置BinderDeathListener
     *
     * @throws SdkException
     */
    public void setDeathRecipientListener(BinderDeathListener listener) throws SdkException {
        // A null listener is rejected with SdkException, just like a missing instance.
        if (ServiceAction.getInstance() == null || listener == null) {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " .listener can not be null");
            throw new SdkException();
        } else {
            ServiceAction.getInstance().setBinderListener(listener);
        }

    }

    /**
     * 蜂鸣
     *
     * @throws SdkException
     */
    public void beep(BeeperModeEnum mode) throws SdkException, CallServiceException {
        // Beeping is refused unless the instance reports LOGINED.
        if (ServiceAction.getInstance() != null && (ServiceAction.getInstance() == null || ServiceAction.getInstance().getState() == LoginStatus.LOGINED)) {
            BeepAction action = new BeepAction(mode);
            action.execute(null);
        } else {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in beep");
            if (ServiceAction.getInstance() != null)
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            throw new SdkException();
        }
    }

    /**
     * 重置系统密钥
     *
     * @throws SdkException
     */
    public void resetSystemSecret() throws SdkException, CallServiceException {

        // Like getDeviceDetail, this needs an instance but not a logged-in state.
        if (ServiceAction.getInstance() != null) {
            ResetSystemSecretAction action = new ResetSystemSecretAction();
            action.execute(null);
        } else {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in getDeviceInfo");
            if (ServiceAction.getInstance() != null)
                Log.e(TAG, "main action status is " + ServiceAction.getInstance().getState());
            throw new SdkException();
        }
    }

    /**
     * 解绑真实服务
     *
     * @throws SdkException
     */
    public void unBindDeviceService() throws SdkException {

        // Unlike deviceServiceLogout, this runs logout in any state, as long as an instance
        // exists.
        if (ServiceAction.getInstance() != null) {
            // 执行登出操作
            ServiceAction.getInstance().execute("logout");
        } else {
            Log.e(TAG, "main action is " + ServiceAction.getInstance() + " in device logout");
            throw new SdkException();
        }
    }
}
