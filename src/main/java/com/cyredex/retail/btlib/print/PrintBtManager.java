/*
 * Routes token-keyed print operations either to a per-token interceptor registered with
 * addIntercept or, when none exists, to a PrintQueue created lazily for that token and kept in
 * mPrintQueueMap. One shared instance comes from getManager, which also replaces the stored
 * Context on each call. It drives Bluetooth discovery through a single BtService and acts as that
 * service's listener. Found devices go to the current discovery callback. Every Bluetooth message
 * triggers a reconnect of each token in mTokenList whose queue has auto-connect enabled.
 */
package com.cyredex.retail.btlib.print;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyredex.retail.btlib.bt.BtService;
import com.cyredex.retail.btlib.bt.BtState;
import com.cyredex.retail.btlib.bt.IBtListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrintBtManager implements IPrintOp, IBtListener {

    /**
     * Context from the most recent getManager call; onBtMessage reconnects with it.
     */
    public Context mContext;

    /**
     * Created on the first startDiscovery and reused afterwards; while null, onActivityResult and
     * stopDiscovery do nothing.
     */
    public BtService mBtService;

    /**
     * Overwritten by every startDiscovery call, including with null from the openBt path of
     * autoConnect, which stops device callbacks.
     */
    public IPrintDeviceDiscovery mPrintDeviceDiscovery;

    /**
     * One queue per token, never removed here; entries appear only through getPrintQueueByToken.
     */
    public Map<String, PrintQueue> mPrintQueueMap = new HashMap<>();
    /**
     * A token present here bypasses its PrintQueue for every delegated call.
     */
    public Map<String, IPrintOp> mInterceptorMap = new HashMap<>();

    /**
     * Tokens considered for reconnection in onBtMessage; both autoConnect overloads check contains
     * before adding, so no token appears twice.
     */
    public List<String> mTokenList = new ArrayList<>();

    /**
     * Private so that the holder's INSTANCE is the only object; the JVM builds it when the holder
     * class is first accessed.
     */
    private PrintBtManager() {

    }

    public void addIntercept(String token, IPrintOp op) {
        mInterceptorMap.put(token, op);
    }

    public IPrintOp getIntercept(String token) {
        return mInterceptorMap.get(token);
    }

    /**
     * Afterwards, calls for this token fall back to its PrintQueue.
     */
    public void removeIntercept(String token) {
        if (mInterceptorMap.containsKey(token)) {
            mInterceptorMap.remove(token);
        }
    }

    public static class PrintManagerInstance {
        public static final PrintBtManager INSTANCE = new PrintBtManager();
    }

    /**
     * Stores context in the singleton before returning it, so a later call with another Context
     * changes what onBtMessage reconnects with.
     */
    public static PrintBtManager getManager(Context context) {
        PrintBtManager manager = PrintManagerInstance.INSTANCE;
        manager.mContext = context;
        return manager;
    }

    /**
     * 清除自动连接列表
     */
    public void clearAutoConnect() {
        // Queues keep their auto-connect flag; only the reconnect pass in onBtMessage stops seeing
        // these tokens.
        mTokenList.clear();
    }

    /**
     * Returns false only when the device has no Bluetooth adapter, but the token is registered for
     * reconnection before that check.
     */
    public boolean autoConnect(String token, Activity activity, boolean openBt) {
        if (!mTokenList.contains(token)) {
            mTokenList.add(token);
        }
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return false;
        }
        // With openBt set and Bluetooth off, discovery runs and the connect happens later
        // from onBtMessage; otherwise the queue connects at once.
        if (openBt && BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            // Discovery starts with a null callback, replacing any earlier device callback.
            getPrintQueueByToken(token).enableAutoConnect();
            startDiscovery(activity, null);
        } else {
            getPrintQueueByToken(token).enableAutoConnect();
            getPrintQueueByToken(token).autoConnect(activity);
        }
        return true;
    }

    /**
     * Unlike the Activity overload, this does not enable the queue's auto-connect flag; it only
     * registers the token and connects through the interceptor or the queue.
     */
    @Override
    public void autoConnect(String token, Context context) {
        if (!mTokenList.contains(token)) {
            mTokenList.add(token);
        }
        if (mInterceptorMap.containsKey(token)) {
            mInterceptorMap.get(token).autoConnect(token, context);
        } else {
            getPrintQueueByToken(token).autoConnect(context);
        }
    }

    /**
     * Without an interceptor, init and deInit do nothing.
     */
    @Override
    public void init(String token, Context context) {
        if (mInterceptorMap.containsKey(token)) {
            mInterceptorMap.get(token).init(token, context);
        }
    }

    @Override
    public void deInit(String token, Context context) {
        if (mInterceptorMap.containsKey(token)) {
            mInterceptorMap.get(token).deInit(token, context);
        }
    }

    public void startDiscovery(Activity activity, IPrintDeviceDiscovery printDeviceDiscovery) {
        if (null == mBtService) {
            // Built once with this manager as listener, so later calls reuse the service created
            // with the first Activity passed in.
            mBtService = new BtService(activity, this, 1001);
        }
        mPrintDeviceDiscovery = printDeviceDiscovery;
        mBtService.start(activity);
    }

    /**
     * Forwards results to the service; ignored if discovery never started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != mBtService) {
            mBtService.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setType(String token, int type) {
        if (mInterceptorMap.containsKey(token)) {
            mInterceptorMap.get(token).setType(token, type);
        } else {
            getPrintQueueByToken(token).setType(type);
        }
    }

    @Override
    public void add(String token, Context context, byte[] buffer, PrintQueue.IPrintListener listener) {
        if (mInterceptorMap.containsKey(token)) {
            mInterceptorMap.get(token).add(token, context, buffer, listener);
        } else {
            getPrintQueueByToken(token).add(context, buffer, listener);
        }
    }

    @Override
    public void addObject(String token, Context context, Object orgin, PrintQueue.IPrintListener listener) {
        if (mInterceptorMap.containsKey(token)) {
            mInterceptorMap.get(token).addObject(token, context, orgin, listener);
        } else {
            // Plain queues accept no objects, so without an interceptor this always throws.
            throw new RuntimeException("method is empty");
        }
    }

    @Override
    public void add(String token, Context context, List<byte[]> list, PrintQueue.IPrintListener listener) {
        if (mInterceptorMap.containsKey(token)) {
            // Interceptors receive the list as an Object through addObject, not through their add
            // overload.
            mInterceptorMap.get(token).addObject(token, context, list, listener);
        } else {
            getPrintQueueByToken(token).add(context, list, listener);
        }
    }

    @Override
    public void setListener(String token, PrintQueue.IPrintListener listener) {
        if (mInterceptorMap.containsKey(token)) {
            mInterceptorMap.get(token).setListener(token, listener);
        } else {
            getPrintQueueByToken(token).setListener(listener);
        }
    }

    @Override
    public void setIOListener(String token, PrintQueue.IPrintListener listener) {
        if (mInterceptorMap.containsKey(token)) {
            mInterceptorMap.get(token).setIOListener(token, listener);
        } else {
            getPrintQueueByToken(token).setIOListener(listener);
        }
    }

    @Override
    public void print(String token, Context context) {
        if (mInterceptorMap.containsKey(token)) {
            mInterceptorMap.get(token).print(token, context);
        } else {
            getPrintQueueByToken(token).print(context);
        }
    }

    @Override
    public String getDeviceAddress(String token) {
        if (mInterceptorMap.containsKey(token)) {
            return mInterceptorMap.get(token).getDeviceAddress(token);
        } else {
            return getPrintQueueByToken(token).getDeviceAddress();
        }
    }

    @Override
    public String getDeviceName(String token) {
        if (mInterceptorMap.containsKey(token)) {
            return mInterceptorMap.get(token).getDeviceName(token);
        } else {
            return getPrintQueueByToken(token).getDeviceName();
        }
    }

    @Override
    public boolean isConnect(String token) {
        if (mInterceptorMap.containsKey(token)) {
            return mInterceptorMap.get(token).isConnect(token);
        } else {
            return getPrintQueueByToken(token).isConnect();
        }
    }

    @Override
    public boolean tryConnect(String token, String address, PrintQueue.IPrintListener listener) {
        if (mInterceptorMap.containsKey(token)) {
            return mInterceptorMap.get(token).tryConnect(token, address, listener);
        } else {
            return getPrintQueueByToken(token).tryConnect(address, listener);
        }
    }

    @Override
    public void disconnect(String token) {
        if (mInterceptorMap.containsKey(token)) {
            mInterceptorMap.get(token).disconnect(token);
        } else {
            getPrintQueueByToken(token).disconnect();
        }
    }

    /**
     * The state, name and address are only logged. Any message starts a reconnect pass over the
     * registered tokens. Looking up a token's queue here creates one if it is missing, for example
     * for a token that so far only had an interceptor.
     */
    @Override
    public void onBtMessage(BtState code, String message, String address) {
        Log.v("PrintBtManager", "name:" + message + " address:" + address);
        for (int i = 0; i < mTokenList.size(); i++) {
            if (getPrintQueueByToken(mTokenList.get(i)).isAutoConnect()) {
                // Goes through the Context overload, so an interceptor for the token handles the
                // reconnect instead of the queue.
                autoConnect(mTokenList.get(i), mContext);
            }
        }
    }

    /**
     * Forwarded only when a discovery callback is set.
     */
    @Override
    public void onBtDevice(Set<BluetoothDevice> devices, boolean change, boolean isFinish) {
        if (null != mPrintDeviceDiscovery) {
            mPrintDeviceDiscovery.onBtDevice(devices, change, isFinish);
        }
    }

    public void stopDiscovery(Activity activity) {
        if (null != mBtService) {
            // Resets the shared service but keeps it, so the next startDiscovery reuses it.
            mBtService.reset();
        }
    }

    /**
     * Never returns null. For example, the first call with "A" creates a queue, calls
     * setNewVersion(true) on it and stores it; a second call with "A" returns that same queue.
     */
    public final PrintQueue getPrintQueueByToken(String token) {
        if (mPrintQueueMap.containsKey(token)) {
            return mPrintQueueMap.get(token);
        } else {
            PrintQueue printQueue = new PrintQueue(token);
            printQueue.setNewVersion(true);
            mPrintQueueMap.put(token, printQueue);
            return printQueue;
        }
    }

}
