/*
 * Bridges the default greenrobot EventBus to one IEvent listener held in mListener; none of these
 * methods read their Context parameter.
 */
package com.cyredex.base.eventbus;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XEventBus {

    public IEvent mListener;

    public synchronized boolean isRegistered(Context context) {
        return EventBus.getDefault().isRegistered(this);
    }

    public void register(Context context, IEvent listener) {
        mListener = listener;
        EventBus.getDefault().register(this);
    }

    public synchronized void unregister(Context context, IEvent listener) {
        mListener = listener;
        EventBus.getDefault().unregister(this);
    }

    public void post(Context context, Object event) {
        EventBus.getDefault().post(event);
    }

    @SuppressWarnings("rawtypes")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (null != mListener) {
            mListener.onReceiveEvent(event);
        }
    }
}
