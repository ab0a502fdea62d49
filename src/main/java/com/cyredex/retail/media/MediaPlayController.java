/*
 * Keeps a local copy of the playlist and pushes it to the playback service through
 * MediaServiceManager. connect creates the manager and registers this object as its connect
 * callback. The list is sent when the connection completes and again whenever setMediaList runs
 * afterward. Until connect is called, playById, exit and list pushes do nothing.
 */
package com.cyredex.retail.media;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayController implements IOnServiceConnectComplete {

    /**
     * 媒体连接管理
     */
    public MediaServiceManager mMediaSMgr;

    /**
     * 音乐列表
     */
    public List<MusicInfo> musicList = new ArrayList<MusicInfo>();

    /**
     * 构造
     *
     * @param lists 媒体列表
     */
    public MediaPlayController(List<MusicInfo> lists) {

        // mMediaSMgr is still null here, so the list is only copied locally and is sent later by
        // onServiceConnectComplete.
        setMediaList(lists);
    }

    /**
     * 绑定服务
     *
     * @param activity
     */
    public void connect(Context activity) {
        mMediaSMgr = new MediaServiceManager(activity);
        mMediaSMgr.setOnServiceConnectComplete(this);
        mMediaSMgr.connectService();
    }

    /**
     * 设置要播放的列表
     *
     * @param lists
     */
    public void setMediaList(List<MusicInfo> lists) {
        // Clears and then copies, so later changes to the caller's list do not reach musicList. A
        // null argument leaves it empty.
        if (musicList != null)
            musicList.clear();  // 清空之前的旧列表

        if (lists != null)
            musicList.addAll(lists);

        if (mMediaSMgr != null)
            mMediaSMgr.refreshMusicList(musicList);
    }

    /**
     * 按ID进行播放
     *
     * @param status_id 媒体对应的ID
     */
    public void playById(final String status_id) {
        if (mMediaSMgr != null)
            mMediaSMgr.playById(status_id);
    }

    /**
     * 解绑
     *
     * @param activity
     */
    public void disconnect(Context activity) {
        if (mMediaSMgr != null)
            mMediaSMgr.exit();

        if (musicList != null)
            musicList.clear();
    }

    /**
     * 退出
     */
    public void exit() {
        if (mMediaSMgr != null)
            mMediaSMgr.exit();
    }

    /**
     * implements IOnServiceConnectComplete
     */
    @Override
    public void onServiceConnectComplete(IMediaService mService) {
        // A null service skips the push, and the list stays local until a later setMediaList call.
        if (null != mService) {
            if (mMediaSMgr != null)
                mMediaSMgr.refreshMusicList(musicList);
        }
    }

}
