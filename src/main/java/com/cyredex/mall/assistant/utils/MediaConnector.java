/*
 * Keeps one process-wide MediaPlayController whose playlist starts with eight bundled sound
 * entries, with ids "1" to "8". The controller is created lazily: each public call that needs it
 * goes through getMediaPlayController. That method runs connect with the given context, or with
 * the application instance when the context is null. pushMusic appends file entries and passes the
 * list to the controller again, and play looks an entry up by its id string. disconnect and exit
 * drop the controller, so the next access builds a new one along with a fresh default list.
 */
package com.cyredex.mall.assistant.utils;

import android.content.Context;

import com.cyredex.mall.assistant.EMartApp;
import com.cyredex.retail.media.MediaPlayController;
import com.cyredex.retail.media.MusicInfo;

import java.util.ArrayList;
import java.util.List;

public class MediaConnector {
    public static MediaConnector mMediaConnector = new MediaConnector();

    /**
     * Replaced as a whole on each connect, so entries added by pushMusic are lost after a
     * reconnect.
     */
    public List<MusicInfo> list;
    public MediaPlayController mMediaPlayController;

    public static MediaConnector getInstance() {
        return mMediaConnector;
    }

    /**
     * A null context does nothing, leaving both the list and the controller unset.
     */
    public void connect(Context activity) {
        if (activity != null) {
            list = new ArrayList<>();
            MusicInfo data = new MusicInfo();
            data.status_id = "1";
            data.musicName = "music/momo.mp3";
            list.add(data);

            data = new MusicInfo();
            data.status_id = "2";
            data.musicName = "music/package.mp3";
            list.add(data);

            data = new MusicInfo();
            data.status_id = "3";
            data.musicName = "music/restore.mp3";
            list.add(data);

            data = new MusicInfo();
            data.status_id = "4";
            data.musicName = "music/kucun.mp3";
            list.add(data);

            data = new MusicInfo();
            data.status_id = "5";
            data.musicName = "music/timeout.mp3";
            list.add(data);

            data = new MusicInfo();
            data.status_id = "6";
            data.musicName = "music/tpick.mp3";
            list.add(data);

            data = new MusicInfo();
            data.status_id = "7";
            data.musicName = "music/tpackage.mp3";
            list.add(data);

            data = new MusicInfo();
            data.status_id = "8";
            data.musicName = "music/lack.mp3";
            list.add(data);

            mMediaPlayController = new MediaPlayController(list);
            mMediaPlayController.connect(activity);
        }
    }

    public MediaPlayController getMediaPlayController(Context mContext) {
        if (mMediaPlayController == null) {
            connect(getContext(mContext));
        }
        return mMediaPlayController;
    }

    public Context getContext(Context mContext) {
        return (mContext == null ? EMartApp.getInstance() : mContext);
    }

    public int size() {
        return list !=null?list.size(): 0;
    }

    public void pushMusic(String musicName) {
        // Called first so that connect has created the list before list.size() is read.
        getMediaPlayController(null);
        MusicInfo data = new MusicInfo();
        // The new id is one past the current size; with the eight defaults, the first pushed entry
        // gets "9".
        data.status_id = "" + (list.size() + 1);
        // Sets the isFile flag, which the eight default entries leave unset.
        data.isFile = true;
        data.musicName = musicName;
        list.add(data);
        setMusicList(list);
    }

    /**
     * Removes the last entry from the local list only. The list is not passed to the controller
     * again here, and a default entry is removed when nothing has been pushed.
     */
    public void popMusic() {
        if (list !=null && list.size() > 0) {
            list.remove(list.size() - 1);
        }
    }

    public void setMusicList(List<MusicInfo> list) {
        MediaPlayController mMediaPlayController = getMediaPlayController(null);
        mMediaPlayController.setMediaList(list);
    }

    public void play(int status_id) {
        // The numeric id is turned into a string to match the status_id values.
        getMediaPlayController(null).playById("" + status_id);
    }


    /**
     * A null context leaves everything untouched; otherwise the controller is cleared even if it
     * was never created.
     */
    public void disconnect(Context activity) {
        if (activity != null) {
            if (mMediaPlayController != null) {
                mMediaPlayController.disconnect(activity);
            }
            mMediaPlayController = null;
        }
    }

    public void exit() {
        // If no controller exists yet, this creates one first and then exits it.
        getMediaPlayController(null).exit();
        mMediaPlayController = null;
    }
}
