package com.cyredex.retail.btlib.print;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyredex.retail.btlib.allbt.BluetoothPrintUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One print queue per token: jobs are written one after the other to the connected printer
 * through BluetoothPrintUtil; each job's listener gets its own result, and the listeners set on
 * the queue get every event through the PrintHandler.
 */
public class PrintQueue {

    /**
     * printResult 0 or 1 for success, -1 for failure; blueResult tells the event (7 job written,
     * 6 write failed, 8 connected, 0 connect failed, ...).
     */
    public interface IPrintListener {
        void onPrintConnectMessage(int printResult, int blueResult, byte[] data);
    }

    public String mToken;
    public Context mContext;
    public String mAddress;
    public int mType;
    public boolean mAutoConnect;
    /**
     * True from taking a job until its 7 or 6 message arrives, so only one job is written at a
     * time.
     */
    public boolean mPrinting;
    /**
     * Each entry is {List<byte[]>, IPrintListener or null}, taken first in, first out.
     */
    public LinkedList<Object[]> mJobs = new LinkedList<>();

    /**
     * what 7 (job written) and 6 (write failed) free the queue for the next job, a connect
     * (what 1, arg1 3) starts the jobs that waited for it.
     */
    public PrintHandler mHandler = new PrintHandler(Looper.getMainLooper()) {
        @Override
        public void doMessage(Message msg) {
            // Runs on the main thread. Only a job's result frees the queue; a connect message does
            // not.
            if (msg.what == 7 || msg.what == 6) {
                mPrinting = false;
            }
            // A failed connect (arg1 0) starts nothing, and the jobs keep waiting.
            if (msg.what == 7 || msg.what == 6 || (msg.what == 1 && msg.arg1 == 3)) {
                print(mContext);
            }
        }
    };

    public PrintQueue(String token) {
        mToken = token;
    }

    public void setNewVersion(boolean value) {
        mHandler.setNewVersion(value);
    }

    public void enableAutoConnect() {
        mAutoConnect = true;
    }

    public boolean isAutoConnect() {
        return mAutoConnect;
    }

    /**
     * Reconnects the last printer of this queue when auto-connect is on and it is not connected.
     */
    public void autoConnect(Context context) {
        setContext(context);
        // Reuses the address of the last tryConnect. With a null listener, only the queue's
        // handler sees the result.
        if (mAutoConnect && !TextUtils.isEmpty(mAddress) && !isConnect()) {
            tryConnect(mAddress, null);
        }
    }

    public void setType(int type) {
        mType = type;
    }

    public void add(Context context, byte[] buffer, IPrintListener listener) {
        List<byte[]> list = new ArrayList<>();
        list.add(buffer);
        add(context, list, listener);
    }

    public void add(Context context, List<byte[]> list, IPrintListener listener) {
        setContext(context);
        synchronized (this) {
            // A job added while disconnected waits for a connect message or a later print call.
            mJobs.add(new Object[]{list, listener});
        }
        print(context);
    }

    public void setListener(IPrintListener listener) {
        mHandler.setListener(listener);
    }

    public void setIOListener(IPrintListener listener) {
        mHandler.setIOListener(listener);
    }

    /**
     * Writes the next waiting job when the printer is connected and no job is being written.
     */
    @SuppressWarnings("unchecked")
    public void print(Context context) {
        setContext(context);
        final Object[] job;
        synchronized (this) {
            // The check and the poll share the lock, so two callers cannot take two jobs at once.
            // The write itself runs outside the lock.
            if (mPrinting || mJobs.isEmpty() || !isConnect()) {
                return;
            }
            mPrinting = true;
            job = mJobs.poll();
        }
        final IPrintListener listener = (IPrintListener) job[1];
        BluetoothPrintUtil.getInstance().add(mContext, (List<byte[]>) job[0], new IPrintListener() {
            @Override
            public void onPrintConnectMessage(int printResult, int blueResult, byte[] data) {
                if (listener != null) {
                    listener.onPrintConnectMessage(printResult, blueResult, data);
                }
                // Every result other than 7 is passed on as 6. The job has already left the queue
                // and is not retried.
                mHandler.obtainMessage(blueResult == 7 ? 7 : 6, data).sendToTarget();
            }
        });
    }

    public String getDeviceAddress() {
        return BluetoothPrintUtil.getInstance().getDeviceAddress(mContext);
    }

    public String getDeviceName() {
        return BluetoothPrintUtil.getInstance().getDeviceName(mContext);
    }

    public boolean isConnect() {
        return BluetoothPrintUtil.getInstance().isConnect(mContext);
    }

    /**
     * Connects the printer at address; the listener gets (1, 8) when connected, (1, 0) when not.
     */
    public boolean tryConnect(String address, final IPrintListener listener) {
        // Stored before the attempt, so autoConnect retries this address even after a failed
        // connect.
        mAddress = address;
        return BluetoothPrintUtil.getInstance().tryConnect(mContext, address, new IPrintListener() {
            @Override
            public void onPrintConnectMessage(int printResult, int blueResult, byte[] data) {
                if (listener != null) {
                    listener.onPrintConnectMessage(printResult, blueResult, data);
                }
                // what 1 with arg1 3 when blueResult is 8, and arg1 0 otherwise.
                mHandler.obtainMessage(1, blueResult == 8 ? 3 : 0, 0).sendToTarget();
            }
        });
    }

    public void disconnect() {
        BluetoothPrintUtil.getInstance().disconnect(mContext);
    }

    public void setContext(Context context) {
        if (context != null) {
            // A null context keeps the previous one. The application context avoids holding an
            // activity.
            mContext = context.getApplicationContext();
        }
    }
}
