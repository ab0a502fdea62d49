/*
 * Holds the connection to the remote device service and the login state shared by the whole
 * program. createInstance sets the static instance that every action reaches through getInstance.
 * execute("login") binds to the service; ServiceConnectionListener then stores the DeviceService
 * and links the death recipient, and LoginRunnable logs in on its own thread and reports through
 * the StatusListener. Until that connection arrives getDeviceService returns null, so other
 * actions must run only after login completes. The static accessors that take an instance let the
 * listener and runnable classes read and set its fields.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import action.ServiceRequest;
import app.deviceservice.BinderDeathListener;
import app.deviceservice.DeviceService;
import card.slot.IccCardReader;
import com.dorsaza.upos.sdk.action.base.LoginStatus;
import system.manager.StatusListener;

public class ServiceAction extends ServiceRequest {

    public static final String SERVICE_PACKAGE = "com.dorsaza.upos.uservice";
    public static final String MAIN_TAG = "MainAction";
    /**
     * The shared instance is null before createInstance and again after a logout that unbinds.
     */
    public static ServiceAction instance = null;
    public DeviceService deviceService;
    /**
     * Built with this, so death notices reach the same object whose fields the recipient reads.
     */
    public IBinder.DeathRecipient deathRecipient = new DeathRecipientListener(this);
    public Context context;
    /**
     * Null until login runs; it then moves from LOGINING to LOGINED or LOGOUTED, and from
     * LOGOUTING to LOGOUTED on logout.
     */
    public LoginStatus state;
    public Bundle extras;
    public String appKey;
    /**
     * True by default; when it is false the login thread skips the remote login and logout skips
     * the remote logout.
     */
    public boolean needLogout = true;
    public StatusListener callback;
    public IccCardReader extraService;
    public BinderDeathListener binderListener;

    public ServiceAction(Context context, Bundle extras, String appKey, StatusListener callback) {
        this.extras = extras;
        this.appKey = appKey;
        this.callback = callback;
        this.context = context;
    }

    public ServiceAction(Context context, Bundle extras, String appKey,
                          StatusListener callback, boolean needLogout) {
        this.extras = extras;
        this.appKey = appKey;
        this.context = context;
        this.callback = callback;
        this.needLogout = needLogout;
    }

    /**
     * Replaces any earlier instance, so later getInstance calls see only the new one.
     */
    public static void createInstance(Context context, Bundle extras, String appKey,
                                      StatusListener callback) {
        instance = null;
        instance = new ServiceAction(context, extras, appKey, callback);
    }

    public static void createInstance(Context context, Bundle extras, String appKey,
                                      StatusListener callback, boolean needLogout) {
        instance = null;
        instance = new ServiceAction(context, extras, appKey, callback, needLogout);
    }

    public static ServiceAction getInstance() {
        return instance;
    }

    @Override
    public void execute(String content) {
        if (content.equals("login")) {
            login();
        } else if (content.equals("logout")) {
            logout();
        } else if (content.equals("setBinderDiedListener")) {
            try {
                // Unlinked first, so the link made on connect is not doubled.
                deviceService.asBinder().unlinkToDeath(deathRecipient, 0);
                deviceService.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                Log.e(MAIN_TAG, "link to death with remote exception", e);
            }
        }
    }

    public DeviceService getDeviceService() {
        return deviceService;
    }

    public LoginStatus getState() {
        return state;
    }

    public IccCardReader getExtraService() {
        return extraService;
    }

    public void setExtraService(IccCardReader service) {
        // A null reader is ignored and the current one is kept; setCardReader is the way to clear
        // it.
        if (service == null) {
            return;
        }
        extraService = service;
    }

    /**
     * Sets or clears the reader that later card calls work on.
     */
    public void setCardReader(IccCardReader reader) {
        extraService = reader;
    }

    /**
     * Stops the search on the reader that found a card and keeps that reader for the card calls
     * that follow.
     */
    public void stopSearch(IccCardReader reader) throws RemoteException {
        // The reader must be non-null; if stopSearch throws, the reader is not kept.
        reader.stopSearch();
        setExtraService(reader);
    }

    public void setBinderListener(BinderDeathListener listener) {
        binderListener = listener;
    }

    /**
     * Built at field initialization with this; logout sets it to null after unbinding.
     */
    public ServiceConnection serviceConnection = new ServiceConnectionListener(this);

    /**
     * True only while bindService has succeeded and logout has not yet unbound.
     */
    public boolean bound = false;

    public final void login() {
        // Stays LOGINING until the service connects and the login thread sets the outcome.
        state = LoginStatus.LOGINING;
        Intent intent = new Intent(SERVICE_PACKAGE);
        intent.putExtra("device", 1);
        intent.setPackage("com.dorsaza.upos.uapi");
        // The binding is made on the application context, and logout unbinds on that same context.
        bound = context.getApplicationContext().bindService(intent, serviceConnection,
                Context.BIND_AUTO_CREATE);
        // A failed bind brings no connection callback, so the state and status 1 are set here, and
        // the callback must be non-null on this path.
        if (!bound) {
            state = LoginStatus.LOGOUTED;
            callback.onStatus(1);
        }
    }

    /**
     * deviceService must be set when needLogout is true.
     */
    public final void logout() {
        state = LoginStatus.LOGOUTING;
        try {
            if (needLogout) {
                deviceService.logout();
            }
            // Reached only if the remote logout did not throw; on a RemoteException the state
            // stays LOGOUTING and the binding is kept.
            state = LoginStatus.LOGOUTED;
            if (bound) {
                context.getApplicationContext().unbindService(serviceConnection);
                bound = false;
                serviceConnection = null;
                // With the static instance dropped, getInstance returns null until createInstance
                // is called again.
                instance = null;
            }
        } catch (RemoteException e) {
            Log.e(MAIN_TAG, "logout with remote exception", e);
        }
        // Reset on every path, so the next login on this object performs the remote login again.
        needLogout = true;
    }

    /**
     * Each static accessor takes its target explicitly and needs a non-null instance.
     */
    public static Bundle getExtras(ServiceAction instance) {
        return instance.extras;
    }

    public static void setExtras(ServiceAction instance, Bundle extras) {
        instance.extras = extras;
    }

    public static void setCallback(ServiceAction instance, StatusListener callback) {
        instance.callback = callback;
    }

    public static void setDeviceService(ServiceAction instance, DeviceService deviceService) {
        instance.deviceService = deviceService;
    }

    public static DeviceService getDeviceService(ServiceAction instance) {
        return instance.deviceService;
    }

    public static IBinder.DeathRecipient getDeathRecipient(ServiceAction instance) {
        return instance.deathRecipient;
    }

    public static void setState(ServiceAction instance, LoginStatus state) {
        instance.state = state;
    }

    public static BinderDeathListener getBinderListener(ServiceAction instance) {
        return instance.binderListener;
    }

    public static boolean isNeedLogout(ServiceAction instance) {
        return instance.needLogout;
    }

    public static void setNeedLogout(ServiceAction instance, boolean needLogout) {
        instance.needLogout = needLogout;
    }

    public static String getAppKey(ServiceAction instance) {
        return instance.appKey;
    }

    public static StatusListener getCallback(ServiceAction instance) {
        return instance.callback;
    }
}
