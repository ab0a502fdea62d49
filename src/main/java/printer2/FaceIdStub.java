/*
 * Wraps a face-ID member service proxy built from a binder token. The two pre-registration methods
 * and the query return nothing themselves: each passes an anonymous callback stub that forwards
 * onSuccess and onError to the caller's callback. The tag setters call through and return the
 * service's boolean. A RemoteException from a call becomes error 256 on the callback for the
 * callback methods, or false for the setters.
 */
package printer2;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.CameraType;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.merchant.MemberTagInfo;

import java.util.List;

import app.device.IFaceIdService;
import app.device.IFaceIdCallback;
import app.device.IMemberInfoCallback;

public final class FaceIdStub extends AsyncServiceBase implements MemberService {

    /**
     * Proxy created once in the constructor and shared by every method; no other state is kept.
     */
    public final IFaceIdService faceIdService;

    public static FaceIdStub newInstance(IBinder token) {
        return new FaceIdStub(token);
    }

    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandMemberFaceIDService";

    public FaceIdStub(IBinder token) {
        faceIdService = IFaceIdService.Stub.asInterface(token);
    }

    @Override
    public ServiceType type() {
        return ServiceType.MEMBER_FACE_ID;
    }

    @Override
    public void preRegisteredMemberByCamera(CameraType cameraType, final StringCallback2 callback) {
        // With no callback there is nobody to report to, so the service is never called.
        if (callback == null) {
            return;
        }
        try {
            // The stub adds nothing of its own and forwards the face ID or error unchanged.
            faceIdService.preRegisteredMemberByCamera(cameraType,
                    new IFaceIdCallback.Stub() {
                        @Override
                        public void onError(NewlandError error) {
                            callback.onError(error);
                        }

                        @Override
                        public void onSuccess(String faceId) {
                            callback.onSuccess(faceId);
                        }
                    });

        } catch (RemoteException e) {
            e.printStackTrace();
            // Only failures of the call itself reach here; errors the service reports later arrive
            // through the stub's onError instead.
            callback.onError(new NewlandError(256));
        }
    }

    @Override
    public void preRegisteredMemberByBitmap(Bitmap bitmap, final StringCallback2 callback) {
        if (callback == null) {
            return;
        }
        try {
            faceIdService.preRegisteredMemberByBitmap(bitmap, new IFaceIdCallback.Stub() {
                @Override
                public void onError(NewlandError error) {
                    callback.onError(error);
                }

                @Override
                public void onSuccess(String faceId) {
                    callback.onSuccess(faceId);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.onError(new NewlandError(256));
        }
    }

    @Override
    public boolean setMemberTagInfo(String faceId, String tagKey, String tagValue) {
        try {
            return faceIdService.setMemberTagInfo(faceId, tagKey, tagValue);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void queryMemberInfo(String key, String value, int offset, int limit,
                                final MemberInfoCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            // offset and limit are passed through unchecked, and the list arriving at the stub's
            // onSuccess is handed over unchanged.
            faceIdService.queryMemberInfo(key, value, offset, limit,
                    new IMemberInfoCallback.Stub() {
                        @Override
                        public void onError(NewlandError error) {
                            callback.onError(error);
                        }

                        @Override
                        public void onSuccess(List<MemberTagInfo> memberTagInfos) {
                            callback.onSuccess(memberTagInfos);
                        }
                    });
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.onError(new NewlandError(256));
        }
    }

    @Override
    public boolean setMemberTagInfos(String faceId, String tagKey, List<String> tagValues) {
        try {
            return faceIdService.setMemberTagInfos(faceId, tagKey, tagValues);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
