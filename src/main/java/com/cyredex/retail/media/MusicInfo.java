/*
 * Carries one music item (id, duration, name, a data string and a file flag) across Android
 * Parcels. writeToParcel packs every field into a single Bundle under the KEY_ constants, and
 * CREATOR reads that Bundle back key by key. The two sides must agree on each key and its type.
 * Field order does not matter because every lookup goes by key.
 */
package com.cyredex.retail.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class MusicInfo implements Parcelable {

    public static final String KEY_ID = "status_id";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_MUSIC_NAME = "name";
    public static final String KEY_DATA = "data";
    public static final String KEY_FILE = "file";
    public static final String KEY_MUSIC = "music";

    public String status_id = "";
    public int duration = -1;
    public String musicName = "";
    public String data = "";
    public boolean isFile = false;

    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }

        @Override
        public MusicInfo createFromParcel(Parcel source) {
            MusicInfo info = new MusicInfo();
            // The whole object arrives as one Bundle. getString yields null for a missing or
            // null-valued key, so the "" defaults are not kept in that case. For missing keys,
            // duration falls back to 0 and isFile to false.
            Bundle result = source.readBundle();
            info.status_id = result.getString(MusicInfo.KEY_ID);
            info.duration = result.getInt(MusicInfo.KEY_DURATION);
            info.musicName = result.getString(MusicInfo.KEY_MUSIC_NAME);
            info.data = result.getString(MusicInfo.KEY_DATA);
            info.isFile = result.getBoolean(MusicInfo.KEY_FILE, false);
            return info;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle result = new Bundle();
        result.putString(KEY_ID, status_id);
        result.putInt(KEY_DURATION, duration);
        result.putString(KEY_MUSIC_NAME, musicName);
        result.putString(KEY_DATA, data);
        result.putBoolean(KEY_FILE, isFile);
        dest.writeBundle(result);
    }
}
