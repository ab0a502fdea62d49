/*
 * Exposes member face registration and member tag lookup across processes. Registration and
 * queries are asynchronous: the caller passes an IFaceIdCallback or IMemberInfoCallback binder and
 * receives its answer through it, while the tag setters return a boolean in the reply. The Proxy
 * builds every request through obtain, which writes the interface token, and call, which sends the
 * request, reads the exception header and returns an optional int. The Stub's onTransact checks
 * the token once and reads the fields back in the same order.
 */
package app.device;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.CameraType;

import java.util.List;

/**
 * Binder interface of the member face id service: pre-registers a member from a camera or a
 * bitmap, and sets and queries the member's tags.
 */
public interface IFaceIdService extends IInterface {
    void preRegisteredMemberByCamera(CameraType cameraType, IFaceIdCallback callback) throws RemoteException;

    void preRegisteredMemberByBitmap(Bitmap bitmap, IFaceIdCallback callback) throws RemoteException;

    boolean setMemberTagInfo(String faceId, String tagKey, String tagValue) throws RemoteException;

    boolean setMemberTagInfos(String faceId, String tagKey, List<String> tagValues) throws RemoteException;

    void queryMemberInfo(String key, String value, int offset, int limit,
            IMemberInfoCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IFaceIdService {
        /**
         * This must match the token on both sides; obtain writes it and onTransact checks it.
         */
        public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandMemberFaceIDService";
        /**
         * Codes 1 to 5 form a contiguous range that onTransact relies on. Anything outside 1..5 is
         * treated as foreign, and anything in range that an earlier case does not match is treated
         * as queryMemberInfo.
         */
        public static final int TRANSACTION_preRegisteredMemberByCamera = 1;
        public static final int TRANSACTION_preRegisteredMemberByBitmap = 2;
        public static final int TRANSACTION_setMemberTagInfo = 3;
        public static final int TRANSACTION_setMemberTagInfos = 4;
        public static final int TRANSACTION_queryMemberInfo = 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFaceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IFaceIdService) {
                return (IFaceIdService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Answered before the range check, because this framework code lies outside 1..5 and
            // carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // For example, code 6 goes to Binder's default handler, which returns false unless the
            // framework knows the code, while code 5 passes and ends in the default branch below.
            if (code < TRANSACTION_preRegisteredMemberByCamera || code > TRANSACTION_queryMemberInfo) {
                return super.onTransact(code, data, reply, flags);
            }
            // The token is checked once for all five methods, which is correct only because the
            // range test above has already excluded foreign codes.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_preRegisteredMemberByCamera: {
                    CameraType type = 0 != data.readInt() ? CameraType.CREATOR.createFromParcel(data) : null;
                    preRegisteredMemberByCamera(type, IFaceIdCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_preRegisteredMemberByBitmap: {
                    // Bitmap is parcelable, so it travels inside the request behind the same 0/1
                    // presence flag as the camera type.
                    Bitmap bitmap = 0 != data.readInt() ? Bitmap.CREATOR.createFromParcel(data) : null;
                    preRegisteredMemberByBitmap(bitmap, IFaceIdCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_setMemberTagInfo: {
                    boolean set = setMemberTagInfo(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false, which matches the
                    // proxy's 0 != call(...) test.
                    reply.writeInt(set ? 1 : 0);
                    break;
                }
                case TRANSACTION_setMemberTagInfos: {
                    boolean set = setMemberTagInfos(data.readString(), data.readString(), data.createStringArrayList());
                    reply.writeNoException();
                    reply.writeInt(set ? 1 : 0);
                    break;
                }
                // Reached only by code 5, since codes outside 1..5 have already returned above.
                default: {
                    String key = data.readString();
                    String value = data.readString();
                    int offset = data.readInt();
                    int limit = data.readInt();
                    queryMemberInfo(key, value, offset, limit,
                            IMemberInfoCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                }
            }
            // Every handled code ends here with true. The reply holds only the no-exception
            // header, plus an int for the tag setters.
            return true;
        }

        public static class Proxy implements IFaceIdService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void preRegisteredMemberByCamera(CameraType cameraType, IFaceIdCallback callback) throws RemoteException {
                Parcel _data = obtain();
                writeParcelable(_data, cameraType);
                _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                // The int that call returns is ignored here; for these void methods the reply
                // holds only the header, so the value is 0.
                call(TRANSACTION_preRegisteredMemberByCamera, _data);
            }

            @Override
            public void preRegisteredMemberByBitmap(Bitmap bitmap, IFaceIdCallback callback) throws RemoteException {
                Parcel _data = obtain();
                writeParcelable(_data, bitmap);
                _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_preRegisteredMemberByBitmap, _data);
            }

            @Override
            public boolean setMemberTagInfo(String faceId, String tagKey, String tagValue) throws RemoteException {
                Parcel _data = obtain();
                _data.writeString(faceId);
                _data.writeString(tagKey);
                _data.writeString(tagValue);
                // For example, the service returns true, onTransact writes 1, call reads 1, and 1
                // != 0 gives true.
                return 0 != call(TRANSACTION_setMemberTagInfo, _data);
            }

            @Override
            public boolean setMemberTagInfos(String faceId, String tagKey, List<String> tagValues) throws RemoteException {
                Parcel _data = obtain();
                _data.writeString(faceId);
                _data.writeString(tagKey);
                // A null list is written as length -1 and read back as null by
                // createStringArrayList.
                _data.writeStringList(tagValues);
                return 0 != call(TRANSACTION_setMemberTagInfos, _data);
            }

            @Override
            public void queryMemberInfo(String key, String value, int offset, int limit,
                    IMemberInfoCallback callback) throws RemoteException {
                Parcel _data = obtain();
                _data.writeString(key);
                _data.writeString(value);
                _data.writeInt(offset);
                _data.writeInt(limit);
                _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_queryMemberInfo, _data);
            }

            /**
             * Every request begins with the interface token, so all proxy methods start from this
             * parcel and append their fields after it.
             */
            public final Parcel obtain() {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                return _data;
            }

            /**
             * Writes the 0/1 presence flag that onTransact reads before calling
             * CREATOR.createFromParcel; a null value writes only the 0.
             */
            public final void writeParcelable(Parcel _data, Parcelable value) {
                if (value != null) {
                    _data.writeInt(1);
                    value.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
            }

            /**
             * Sends the request; returns the int that follows the reply header, or 0 when the
             * reply has none.
             */
            public final int call(int code, Parcel _data) throws RemoteException {
                Parcel _reply = Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    // After readException consumes the header, dataAvail is 0 for the void
                    // methods, so they get 0 without reading past the end, while the setters read
                    // their int.
                    return _reply.dataAvail() > 0 ? _reply.readInt() : 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
