/*
 * Plays one entry at a time from a list of MusicInfo, loading each entry from a file path or from
 * an app asset into a single MediaPlayer. mPlayState drives every method. refreshMusicList and
 * release set MPS_NOFILE, prepare sets MPS_PREPARE or MPS_INVALID, play and replay set
 * MPS_PLAYING, and pause sets MPS_PAUSE. release nulls the player, so after it only prepare brings
 * back a usable player.
 */
package com.cyredex.retail.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MusicControl implements
        MediaPlayer.OnCompletionListener {

    public String TAG = MusicControl.class.getSimpleName();
    /**
     * MPS_NOFILE (-1) means no media is set up, and MPS_INVALID (0) means the last prepare failed.
     * Both block replay, duration and seekTo.
     */
    public final static int MPS_INVALID    = 0;
    public final static int MPS_NOFILE     = -1;
    public final static int MPS_PREPARE    = 1;
    public final static int MPS_PLAYING    = 2;
    public final static int MPS_PAUSE      = 3;

    /**
     * 音乐列表
     */
    public List<MusicInfo> mMusicList = new ArrayList<MusicInfo>();

    /**
     * 当前播放的音乐下标
     */
    public int mCurPlayIndex;

    /**
     * 当前音乐的ID
     */
    public String mCurMusicId;

    /**
     * 当前音乐信息
     */
    public MusicInfo mCurMusic;

    /**
     * Asset资源管理
     */
    public AssetManager mAssetMgr;

    /**
     * 当前播放状态，可用于判断播放状态
     */
    public int mPlayState;


    /**
     * 系统媒体播放
     */
    public MediaPlayer mMediaPlayer;


    /**
     * @param mContext
     *            用于读取Asset的媒体文件
     */
    public MusicControl(Context mContext) {
        // A player exists from the start, but state begins at MPS_NOFILE with index -1, so the
        // first play of any position goes through prepare.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(this);
        mPlayState = MPS_NOFILE;
        mCurPlayIndex = -1;
        mCurMusicId = "";
        mAssetMgr = mContext.getAssets();
    }

    /**
     * 按下标播放
     *
     * @param pos
     */
    public boolean play(final int pos) {

        // Out-of-range positions, including any position when the list is empty, return false
        // without touching state.
        if (pos < 0 || pos >= mMusicList.size()) {
            return false;
        }

        // Same position with loaded media: a player that is not playing is started at volume 1.0,
        // and a playing one is paused. Any other case loads the entry first.
        if(mCurPlayIndex == pos && mPlayState != MPS_INVALID && mPlayState != MPS_NOFILE){
            if(!mMediaPlayer.isPlaying()){
                mMediaPlayer.setVolume(1.0f, 1.0f);
                Log.v("Media", " start");
                mMediaPlayer.start();
                mPlayState = MPS_PLAYING;
            }else{
                pause();
            }
        }

        else{
            if (!prepare(pos)) {
                return false;
            }
        }

        return replay();
    }

    /**
     * 按音乐ID进行播放
     *
     * @param status_id
     */
    public boolean play(final String status_id) {
        // Ids compare case-insensitively, entries with empty ids are skipped, and the first match
        // wins. For ids a, B, b, searching for b selects index 1.
        int pos = -1;

        // 查找
        for (int i = 0; i < mMusicList.size(); i++) {
            if (!TextUtils.isEmpty(mMusicList.get(i).status_id)
                    && mMusicList.get(i).status_id.compareToIgnoreCase(status_id) == 0) {
                pos = i;
                break;
            }
        }

        if (pos == -1)
            return false;
        else
            return play(pos);
    }

    /**
     * 暂停音乐
     */
    public boolean pause() {
        if (mPlayState == MPS_PLAYING && mMediaPlayer != null) {
            Log.v("Media", " pause");
            mMediaPlayer.pause();
            mPlayState = MPS_PAUSE;
            return true;
        }

        return false;
    }

    /**
     * 重复播放
     */
    public boolean replay() {

        // Restarts from the beginning: seekTo(0) maps to 0 ms, then start is called whatever the
        // previous position was.
        if (mPlayState != MPS_INVALID && mPlayState != MPS_NOFILE) {
            // 从媒体开头播放
            seekTo(0);
            Log.v("Media", " start");
            mMediaPlayer.start();
            mPlayState = MPS_PLAYING;
        } else {
            return false;
        }

        return true;
    }

    /**
     * 获得当前播放的音乐时间
     */
    public int position() {
        if (mPlayState == MPS_PLAYING || mPlayState == MPS_PAUSE)
            return mMediaPlayer.getCurrentPosition();

        return 0;
    }

    /**
     * 获得当前播放的时长
     */
    public int duration() {
        if (mPlayState == MPS_INVALID || mPlayState == MPS_NOFILE)
            return 0;
        return mMediaPlayer.getDuration();
    }

    /**
     * 拖拽跳转
     *
     * @param progress
     *            百分比
     */
    public boolean seekTo(int progress) {

        if (mPlayState == MPS_INVALID || mPlayState == MPS_NOFILE
                || mMediaPlayer == null)
            return false;

        // 校正拖动参数，确保不超过100
        int pro = reviseSeekValue(progress);
        // Example: progress 150 becomes 100, so a 180000 ms duration gives 180000. Progress 25
        // gives (25 / 100.0f) * 180000 = 45000 ms.
        int time = mMediaPlayer.getDuration();

        // 按行进范围计算出当先时间值
        int curTime = (int) ((pro / 100.0f) * time);

        // 按播放时间值进行定位
        mMediaPlayer.seekTo(curTime);
        return true;
    }

    /**
     * 刷新音乐列表数据
     */
    public void refreshMusicList(final List<MusicInfo> musicList) {
        // Setting the state to MPS_NOFILE and the index to -1 forces the next play through
        // prepare.
        mMusicList.clear();
        if (musicList != null)
            mMusicList.addAll(musicList);
        mPlayState = MPS_NOFILE;
        mCurPlayIndex = -1;
    }

    /**
     * 获取音乐列表
     */
    public List<MusicInfo> getMusicList() {
        return mMusicList;
    }

    /**
     * 获取媒体播放状态
     *
     * @return 播放状态
     */
    public int getPlayState() {
        return mPlayState;
    }

    /**
     * 获取当前音乐ID
     */
    public String getCurMusicId() {
        return mCurMusicId;
    }

    /**
     * 获取当前播放信息
     *
     */
    public MusicInfo getCurMusic() {
        return mCurMusic;
    }

    /**
     * 退出
     */
    public void exit() {

        // release runs first. If it throws, the fields below keep their old values and the
        // exception is only printed.
        try {
            // 释放资源
            release();
            mCurPlayIndex =  -1;
            mCurMusicId   =  "";
            mCurMusic     =  null;
            mMusicList.clear();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Clamps to 0..100: -5 gives 0, 250 gives 100, and 40 stays 40.
     */
    public final int reviseSeekValue(int progress) {
        if (progress < 0)
            progress = 0;
        else if (progress > 100)
            progress = 100;

        return progress;
    }

    /**
     * 准备，进行初始化
     *
     * @param pos 数组下标
     */
    public final boolean prepare(int pos) {

        // 记录下标
        mCurPlayIndex = pos;

        // 释放重置
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(this);
        }
        mMediaPlayer.reset();

        try {
            MusicInfo info = mMusicList.get(pos);
            // mCurMusic, mCurMusicId and mCurPlayIndex are set before loading, so after a failure
            // they still point at the entry that failed.
            mCurMusic = info;
            String path = info.musicName;
            mCurMusicId = info.status_id;

            // With isFile, musicName is a file path. Otherwise it is opened as an asset.
            if(info.isFile){
                mMediaPlayer.setDataSource(path);
            }else {
                // 打开Asset资源
                AssetFileDescriptor fileDescriptor = mAssetMgr.openFd(path);

                // 资源加载
                mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            }

            // 预加载
            Log.v("Media", " prepare");
            mMediaPlayer.prepare();

            mPlayState = MPS_PREPARE;

            return true;

        } catch (Exception e) {
            // Any failure, including a bad index or a missing asset, lands here and marks the
            // state MPS_INVALID.
            mPlayState = MPS_INVALID;
            return false;
        }

    }
    /**
     * override OnCompletionListener
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }



    /**
     * After this call mMediaPlayer is null until the next prepare creates a new one.
     */
    public void release() {
        // 清空状态
        mPlayState = MPS_NOFILE;
        // The player is stopped, reset and released, then the field is nulled. Later calls rely on
        // the state checks, or on prepare to recreate it.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
