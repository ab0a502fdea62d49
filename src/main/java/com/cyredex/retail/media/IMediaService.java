/*
 * Defines the player service's calls and carries them across processes over a Binder. A client
 * turns a service binder into this interface with Stub.asInterface. In another process, each Proxy
 * method writes the interface token and arguments to a parcel. On the service side,
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * implementation and writes an exception marker and the result back. Transaction codes, argument
 * order and null markers must match exactly on both sides.
 */
package com.cyredex.retail.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * The player service's remote interface, written in the shape the AIDL tool gives
 * (interface IMediaService { boolean play(int pos); ... void getMusicList(out List<MusicInfo>); }).
 */
public interface IMediaService extends IInterface {

    /**
     * Booleans cross as an int, 1 for true and 0 for false, here and in every boolean return.
     */
    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    boolean play(int pos) throws RemoteException;

    boolean playById(String status_id) throws RemoteException;

    boolean rePlay() throws RemoteException;

    boolean pause() throws RemoteException;

    int duration() throws RemoteException;

    int position() throws RemoteException;

    boolean seekTo(int progress) throws RemoteException;

    void refreshMusicList(List<MusicInfo> musicList) throws RemoteException;

    /**
     * Across processes the list is an output only: the service fills a new empty list, and the
     * proxy reads the reply into the one passed in, so its earlier contents never reach the
     * service.
     */
    void getMusicList(List<MusicInfo> musicList) throws RemoteException;

    int getPlayState() throws RemoteException;

    void exit() throws RemoteException;

    String getCurMusicId() throws RemoteException;

    /**
     * May be null; the reply carries a 0 or 1 flag before the object to tell which.
     */
    MusicInfo getCurMusic() throws RemoteException;

    abstract class Stub extends Binder implements IMediaService {
        /**
         * Written as the interface token at the start of every proxy call and checked by
         * enforceInterface; both sides must use the same string.
         */
        static final String DESCRIPTOR = "com.cyredex.retail.media.IMediaService";
        /**
         * Codes rise in steps of one from the first call code. The range check in onTransact
         * assumes basicTypes is lowest and getCurMusic highest, and its default branch assumes
         * getCurMusic, so a new call must go after it with both places updated.
         */
        static final int TRANSACTION_basicTypes = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_play = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_playById = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_rePlay = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_duration = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_position = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_refreshMusicList = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getMusicList = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getPlayState = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_exit = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getCurMusicId = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getCurMusic = IBinder.FIRST_CALL_TRANSACTION + 13;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface finds it when the
            // client is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /** The service itself when it lives in this process, else a proxy that calls across. */
        public static IMediaService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A null binder gives null; any other binder without a local match is wrapped, so its
            // calls become transactions that can throw RemoteException.
            return local instanceof IMediaService ? (IMediaService) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the interface query with the descriptor, before and without the token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_basicTypes || code > TRANSACTION_getCurMusic) {
                // Codes outside this interface's range go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
            // Reads the token the proxy wrote first and throws SecurityException when it names a
            // different interface.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_basicTypes:
                    // Arguments are read in exactly the order the proxy writes them: int, long,
                    // boolean as int, float, double, string.
                    basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(),
                            data.readDouble(), data.readString());
                    // The no-exception marker comes before any result because the proxy's
                    // readException reads it first.
                    reply.writeNoException();
                    break;
                case TRANSACTION_play:
                    boolean played = play(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(played ? 1 : 0);
                    break;
                case TRANSACTION_playById:
                    boolean playedId = playById(data.readString());
                    reply.writeNoException();
                    reply.writeInt(playedId ? 1 : 0);
                    break;
                case TRANSACTION_rePlay:
                    boolean replayed = rePlay();
                    reply.writeNoException();
                    reply.writeInt(replayed ? 1 : 0);
                    break;
                case TRANSACTION_pause:
                    boolean paused = pause();
                    reply.writeNoException();
                    reply.writeInt(paused ? 1 : 0);
                    break;
                case TRANSACTION_duration:
                    int duration = duration();
                    reply.writeNoException();
                    reply.writeInt(duration);
                    break;
                case TRANSACTION_position:
                    int position = position();
                    reply.writeNoException();
                    reply.writeInt(position);
                    break;
                case TRANSACTION_seekTo:
                    boolean sought = seekTo(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(sought ? 1 : 0);
                    break;
                case TRANSACTION_refreshMusicList:
                    // The service receives a new list read from the parcel, not the caller's
                    // object.
                    refreshMusicList(data.createTypedArrayList(MusicInfo.CREATOR));
                    reply.writeNoException();
                    break;
                case TRANSACTION_getMusicList:
                    List<MusicInfo> list = new java.util.ArrayList<>();
                    getMusicList(list);
                    reply.writeNoException();
                    reply.writeTypedList(list);
                    break;
                case TRANSACTION_getPlayState:
                    int state = getPlayState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    break;
                case TRANSACTION_exit:
                    exit();
                    reply.writeNoException();
                    break;
                case TRANSACTION_getCurMusicId:
                    String id = getCurMusicId();
                    reply.writeNoException();
                    reply.writeString(id);
                    break;
                // After the range check, only getCurMusic can reach here.
                default:
                    MusicInfo music = getCurMusic();
                    reply.writeNoException();
                    if (music != null) {
                        // Writes 1 then the object, or 0 alone for null; the proxy reads this flag
                        // before creating a MusicInfo.
                        reply.writeInt(1);
                        music.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
            }
            return true;
        }

        /**
         * Client side for a service in another process; every method sends through mRemote and
         * blocks until the reply arrives.
         */
        private static class Proxy implements IMediaService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /** Sends the call; the reply, its exception read, is for the caller to read and recycle. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows an exception the service wrote in place of the no-exception marker.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private Parcel data() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Recycles the reply after one int, so it fits only calls whose reply holds a single
             * int.
             */
            private int readInt(Parcel reply) {
                int value = reply.readInt();
                reply.recycle();
                return value;
            }

            private boolean callBoolean(int code, Parcel data) throws RemoteException {
                return readInt(call(code, data)) != 0;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
                Parcel data = data();
                data.writeInt(anInt);
                data.writeLong(aLong);
                data.writeInt(aBoolean ? 1 : 0);
                data.writeFloat(aFloat);
                data.writeDouble(aDouble);
                data.writeString(aString);
                // Nothing to read, but the reply is still recycled.
                call(TRANSACTION_basicTypes, data).recycle();
            }

            @Override
            public boolean play(int pos) throws RemoteException {
                Parcel data = data();
                data.writeInt(pos);
                return callBoolean(TRANSACTION_play, data);
            }

            @Override
            public boolean playById(String status_id) throws RemoteException {
                Parcel data = data();
                data.writeString(status_id);
                return callBoolean(TRANSACTION_playById, data);
            }

            @Override
            public boolean rePlay() throws RemoteException {
                return callBoolean(TRANSACTION_rePlay, data());
            }

            @Override
            public boolean pause() throws RemoteException {
                return callBoolean(TRANSACTION_pause, data());
            }

            @Override
            public int duration() throws RemoteException {
                return readInt(call(TRANSACTION_duration, data()));
            }

            @Override
            public int position() throws RemoteException {
                return readInt(call(TRANSACTION_position, data()));
            }

            @Override
            public boolean seekTo(int progress) throws RemoteException {
                Parcel data = data();
                data.writeInt(progress);
                return callBoolean(TRANSACTION_seekTo, data);
            }

            @Override
            public void refreshMusicList(List<MusicInfo> musicList) throws RemoteException {
                Parcel data = data();
                // writeTypedList writes a -1 length for a null list, which the service side reads
                // back as null.
                data.writeTypedList(musicList);
                call(TRANSACTION_refreshMusicList, data).recycle();
            }

            @Override
            public void getMusicList(List<MusicInfo> musicList) throws RemoteException {
                Parcel reply = call(TRANSACTION_getMusicList, data());
                // Fills the caller's list from the reply in place.
                reply.readTypedList(musicList, MusicInfo.CREATOR);
                reply.recycle();
            }

            @Override
            public int getPlayState() throws RemoteException {
                return readInt(call(TRANSACTION_getPlayState, data()));
            }

            @Override
            public void exit() throws RemoteException {
                call(TRANSACTION_exit, data()).recycle();
            }

            @Override
            public String getCurMusicId() throws RemoteException {
                Parcel reply = call(TRANSACTION_getCurMusicId, data());
                String id = reply.readString();
                reply.recycle();
                return id;
            }

            @Override
            public MusicInfo getCurMusic() throws RemoteException {
                Parcel reply = call(TRANSACTION_getCurMusic, data());
                // Reads the 0 or 1 flag the service wrote; 0 gives null without reading the rest
                // of the reply.
                MusicInfo music = reply.readInt() != 0 ? MusicInfo.CREATOR.createFromParcel(reply) : null;
                reply.recycle();
                return music;
            }
        }
    }
}
