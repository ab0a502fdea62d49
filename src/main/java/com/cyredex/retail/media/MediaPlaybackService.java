/*
 * Bound service that owns one MusicControl and exposes it to clients through a Binder stub.
 * onCreate builds the controller, onBind returns the single mBinder, and each stub method forwards
 * to the controller, returning false, -1 or null when no controller exists. Both onUnbind and
 * onDestroy call exit on the controller, which releases the player and clears its list. After a
 * new bind, the list must be sent again before anything can play.
 */
package com.cyredex.retail.media;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

public class MediaPlaybackService extends Service {

    public static final String SERVICE_NAME = "com.cyredex.retail.media.MediaPlaybackService";

    /**
     * 媒体播放管理
     */
    public MusicControl mMc;

    @Override
    public void onCreate() {
        super.onCreate();
        // 创建媒体播放管理
        mMc = new MusicControl(this);
    }

    @Override
    public void onDestroy() {
        if (mMc != null)
            mMc.exit();

        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // exit leaves the controller object in place, so later stub calls still reach it, and it
        // recreates its player on the next prepare.
        if (mMc != null)
            mMc.exit();

        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same stub instance, so all of them drive the same MusicControl.
        return mBinder;
    }

    /**
     * 远程对象
     */
    public final IBinder mBinder = new ServerStub();

    /**
     * extends IMediaService.Stub
     */
    public class ServerStub extends IMediaService.Stub {

        /**
         * Private constructor: only this service creates the stub, through the mBinder
         * initializer.
         */
        private ServerStub() {
        }

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean,
                               float aFloat, double aDouble, String aString)
                throws RemoteException {
            // Does nothing
        }

        @Override
        public boolean play(int pos) throws RemoteException {
            return mMc != null ? mMc.play(pos) : false;
        }

        @Override
        public boolean playById(String status_id) throws RemoteException {
            return mMc != null ? mMc.play(status_id) : false;
        }

        @Override
        public boolean rePlay() throws RemoteException {
            return mMc != null ? mMc.replay() : false;
        }

        @Override
        public boolean pause() throws RemoteException {
            return mMc != null ? mMc.pause() : false;
        }

        /**
         * 获取媒体时长，毫秒单位
         */
        @Override
        public int duration() throws RemoteException {
            // -1 here means no controller. The controller itself returns 0 when nothing is loaded.
            return mMc != null ? mMc.duration() : -1;
        }

        /**
         * 获取媒体进度，毫秒单位
         */
        @Override
        public int position() throws RemoteException {
            return mMc != null ? mMc.position() : -1;
        }

        /**
         * 按媒体进度百分比拖动
         *
         * @param progress
         */
        @Override
        public boolean seekTo(int progress) throws RemoteException {
            // progress is a percentage. MusicControl clamps it to 0..100 before converting it to
            // milliseconds.
            return mMc != null ? mMc.seekTo(progress) : false;
        }

        @Override
        public void refreshMusicList(final List<MusicInfo> musicList) throws RemoteException {
            if (mMc != null)
                mMc.refreshMusicList(musicList);
        }

        @Override
        public void getMusicList(final List<MusicInfo> musicList) throws RemoteException {
            // Appends into the caller-supplied list instead of returning one, and entries already
            // in musicList are kept.
            if (mMc != null) {
                List<MusicInfo> music = mMc.getMusicList();
                for (MusicInfo m : music)
                    musicList.add(m);
            }
        }

        @Override
        public int getPlayState() throws RemoteException {
            return mMc != null ? mMc.getPlayState() : -1;
        }

        @Override
        public void exit() throws RemoteException {
            if (mMc != null)
                mMc.exit();
        }

        @Override
        public String getCurMusicId() throws RemoteException {
            return mMc.getCurMusicId();
        }

        @Override
        public MusicInfo getCurMusic() throws RemoteException {
            return mMc != null ? mMc.getCurMusic() : null;
        }
    }
}
