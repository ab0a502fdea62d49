/*
 * Translates Handler messages into onPrintConnectMessage(status, type, data) calls on up to two
 * listeners, after first passing each message to the subclass's doMessage. msg.what picks the
 * branch, and for state changes msg.arg1 picks the codes reported. mIsNewVersion chooses between
 * two code sets for the connected and connecting states. When both listeners are the same object,
 * it is notified once, through mListener.
 */
package com.cyredex.retail.btlib.print;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public abstract class PrintHandler extends Handler {
    /**
     * Defaults to true; affects only the connected and connecting branches of state changes.
     */
    public boolean mIsNewVersion = true;
    public PrintQueue.IPrintListener mListener;
    /**
     * Second receiver of the same events. It is skipped when it is the identical object to
     * mListener (reference comparison), so one listener set in both places hears each event once.
     */
    public PrintQueue.IPrintListener mIOListener;

    /**
     * Messages are handled on the thread of the looper given here.
     */
    public PrintHandler(Looper mainLooper) {
        super(mainLooper);

    }

    public void setNewVersion(boolean value) {
        mIsNewVersion = value;
    }

    /**
     * Runs before the listener dispatch for every message, whatever its what value.
     */
    public abstract void doMessage(Message msg);

    public void setListener(PrintQueue.IPrintListener listener) {
        mListener = listener;
    }

    public void setIOListener(PrintQueue.IPrintListener listener) {
        mIOListener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        doMessage(msg);
        switch (msg.what) {
            case 1:
                // connection state change; msg.arg1 carries the state
                if (null == mListener && null == mIOListener) {
                    break;
                }
                switch (msg.arg1) {
                    // Logged as connected: reports (0, 9) with the new code set, or (0, 1) with
                    // the old one.
                    case 3:
                        Log.v("BtPrintjacklam", "MESSAGE_STATE_CHANGE STATE_CONNECTED" + mListener);
                        if (null != mListener) {
                            if (mIsNewVersion) {
                                mListener.onPrintConnectMessage(0, 9, null);
                            } else {
                                mListener.onPrintConnectMessage(0, 1, null);
                            }
                        }
                        if (null != mIOListener) {
                            // Empty branch: the same object already got the event as mListener.
                            if (null != mListener && mListener == mIOListener) {
                            } else if (mIsNewVersion) {
                                mIOListener.onPrintConnectMessage(0, 9, null);
                            } else {
                                mIOListener.onPrintConnectMessage(0, 1, null);
                            }
                        }
                        break;
                    // arg1 of 2 or 1, logged as connecting: the new set reports (0, 8), while the
                    // old set puts 8 in the status slot instead, giving (8, 1).
                    case 2:
                    case 1:
                        Log.v("BtPrintjacklam", "MESSAGE_STATE_CHANGE STATE_CONNECTING" + mListener);
                        if (null != mListener) {
                            if (mIsNewVersion) {
                                mListener.onPrintConnectMessage(0, 8, null);
                            } else {
                                mListener.onPrintConnectMessage(8, 1, null);
                            }
                        }
                        if (null != mIOListener) {
                            if (null != mListener && mListener == mIOListener) {
                            } else if (mIsNewVersion) {
                                mIOListener.onPrintConnectMessage(0, 8, null);
                            } else {
                                mIOListener.onPrintConnectMessage(8, 1, null);
                            }
                        }
                        break;
                    // Any other arg1 reports (-1, 1) regardless of mIsNewVersion; for example,
                    // arg1 0 yields onPrintConnectMessage(-1, 1, null).
                    default:
                        if (null != mListener) {
                            mListener.onPrintConnectMessage(-1, 1, null);
                        }
                        if (null != mIOListener) {
                            if (null != mListener && mListener == mIOListener) {

                            } else {
                                mIOListener.onPrintConnectMessage(-1, 1, null);
                            }
                        }
                        break;
                }
                break;
            // Logged as a write. msg.obj must be a byte array or null, otherwise the cast throws
            // ClassCastException, as in the other branches that pass it.
            case 3:
                if (null != mListener) {
                    Log.v("BtPrintjacklam", "MESSAGE_WRITE" + mListener);
                    mListener.onPrintConnectMessage(0, 3, (byte[]) msg.obj);
                }
                if (null != mIOListener) {
                    if (null != mListener && mListener == mIOListener) {

                    } else {
                        mIOListener.onPrintConnectMessage(0, 3, (byte[]) msg.obj);
                    }
                }
                break;
            case 2:
                // arg1 2 is logged as connection lost and reported with status -1; any other arg1
                // is a normal read with status 0, both with type 2.
                if (msg.arg1 == 2) {
                    Log.v("BtPrintjacklam", "MESSAGE_READ MESSAGE_CONNECT_LOST" + mListener);
                    if (null != mListener) {
                        mListener.onPrintConnectMessage(-1, 2, (byte[]) msg.obj);
                    }
                    if (null != mIOListener) {
                        if (null != mListener && mListener == mIOListener) {

                        } else {
                            mIOListener.onPrintConnectMessage(-1, 2, (byte[]) msg.obj);
                        }
                    }
                } else {
                    Log.v("BtPrintjacklam", "MESSAGE_READ" + mListener);
                    if (null != mListener) {
                        mListener.onPrintConnectMessage(0, 2, (byte[]) msg.obj);
                    }
                    if (null != mIOListener) {
                        if (null != mListener && mListener == mIOListener) {

                        } else {
                            mIOListener.onPrintConnectMessage(0, 2, (byte[]) msg.obj);
                        }
                    }
                }
                break;
            // Reports type 4 with no data.
            case 4:
                if (null != mListener) {
                    mListener.onPrintConnectMessage(0, 4, null);
                }
                if (null != mIOListener) {
                    if (null != mListener && mListener == mIOListener) {

                    } else {
                        mIOListener.onPrintConnectMessage(0, 4, null);
                    }
                }
                break;
            // Logged as a write failure: status -1, type 6, with msg.obj as data.
            case 6:
                Log.v("BtPrintjacklam", "MESSAGE_WRITE_FAILED" + mListener);
                if (null != mListener) {
                    mListener.onPrintConnectMessage(-1, 6, (byte[]) msg.obj);
                }
                if (null != mIOListener) {
                    if (null != mListener && mListener == mIOListener) {

                    } else {
                        mIOListener.onPrintConnectMessage(-1, 6, (byte[]) msg.obj);
                    }
                }
                break;
            // Logged as all written: type 7, no data.
            case 7:
                if (null != mListener) {
                    Log.v("BtPrintjacklam", "MESSAGE_WRITE_ALL" + mListener);
                    mListener.onPrintConnectMessage(0, 7, null);
                }
                if (null != mIOListener) {
                    if (null != mListener && mListener == mIOListener) {

                    } else {
                        Log.v("BtPrintjacklam", "MESSAGE_WRITE_ALL" + mListener);
                        mIOListener.onPrintConnectMessage(0, 7, null);
                    }
                }
                break;
            // Logged as a toast. Here arg1 becomes the type itself with status -1, so the listener
            // sees whatever code the sender put in arg1.
            case 5:
                Log.v("BtPrintjacklam", "MESSAGE_TOAST: " + mListener);
                if (null != mListener) {
                    mListener.onPrintConnectMessage(-1, msg.arg1,
                            null);
                }
                if (null != mIOListener) {
                    if (null != mListener && mListener == mIOListener) {

                    } else {
                        mIOListener.onPrintConnectMessage(-1, msg.arg1,
                                null);
                    }
                }
                break;
            // Other what values reach only doMessage.
            default:
                break;
        }
    }
}
