/*
 * Keeps one binding to the playback service and forwards playlist, play and exit calls to its
 * IMediaService proxy. connectService starts the bind, and onServiceConnected stores the proxy,
 * tells the optional listener, then plays the single id that playById saved while unbound.
 * refreshMusicList drops its call while unbound. exit clears the saved id, asks the service to
 * stop, unbinds and forgets the proxy, so later calls need connectService first.
 */
package com.cyredex.retail.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

/**
 * Binds MediaPlaybackService and passes the player's calls to it. Binding completes later on the
 * main thread: a track asked for before that plays once the service is bound.
 */
public class MediaServiceManager {
    public static final String TAG = "MediaServiceManager";

    public Context mContext;
    /**
     * Null before connection, after a disconnect and after exit; each forwarding method checks it
     * before calling.
     */
    public IMediaService mService;
    public IOnServiceConnectComplete mConnectComplete;
    /** the track asked for while the service was not yet bound */
    public String mPendingId;

    public final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IMediaService.Stub.asInterface(service);
            if (mConnectComplete != null) {
                mConnectComplete.onServiceConnectComplete(mService);
            }
            if (mService != null && mPendingId != null) {
                // Cleared before playing so a failed play is not retried on the next connection.
                String id = mPendingId;
                mPendingId = null;
                playById(id);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    public MediaServiceManager(Context context) {
        // Binding and unbinding must use the same Context, so the application context is kept for
        // both.
        mContext = context.getApplicationContext();
    }

    public void setOnServiceConnectComplete(IOnServiceConnectComplete complete) {
        mConnectComplete = complete;
    }

    public boolean connectService() {
        Intent intent = new Intent().setClassName(mContext, MediaPlaybackService.SERVICE_NAME);
        return mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void refreshMusicList(List<MusicInfo> musicList) {
        if (mService == null) {
            return;
        }
        try {
            mService.refreshMusicList(musicList);
        } catch (RemoteException e) {
            Log.e(TAG, "refreshMusicList", e);
        }
    }

    public boolean playById(String status_id) {
        if (mService == null) {
            // Only the latest id is kept; false here means queued, not failed.
            mPendingId = status_id;
            return false;
        }
        try {
            return mService.playById(status_id);
        } catch (RemoteException e) {
            Log.e(TAG, "playById", e);
            return false;
        }
    }

    /** Stops the player and unbinds the service. */
    public void exit() {
        mPendingId = null;
        if (mService != null) {
            try {
                mService.exit();
            } catch (RemoteException e) {
                Log.e(TAG, "exit", e);
            }
        }
        try {
            // unbindService throws IllegalArgumentException when not bound, for example when exit
            // runs without connectService or runs twice; that is only logged.
            mContext.unbindService(mConnection);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "exit", e);
        }
        // Unbinding does not call onServiceDisconnected, so the proxy is cleared here.
        mService = null;
    }
}
