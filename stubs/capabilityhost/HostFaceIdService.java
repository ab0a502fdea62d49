// Stand-in for the POS terminal's member face id service (a host program with a camera and a face
// recognition engine): a camera capture or a bitmap pre-registers a member under a new face id,
// the same bitmap giving the same id; tags are kept per member and queried by tag key and value.
package capabilityhost;

import android.graphics.Bitmap;
import android.os.RemoteException;

import app.device.IFaceIdCallback;
import app.device.IFaceIdService;
import app.device.IMemberInfoCallback;

import com.newland.pospp.openapi.model.CameraType;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.merchant.MemberTagInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostFaceIdService extends IFaceIdService.Stub {

    /** Face ids by the hash of the face's pixels, and tags by face id then tag key. */
    public final Map<Integer, String> faces = new LinkedHashMap<>();
    public final Map<String, Map<String, List<String>>> tags = new LinkedHashMap<>();
    /** The face in front of the camera, or null when nobody stands there. */
    public Bitmap inFrontOfCamera;

    @Override
    public void preRegisteredMemberByCamera(CameraType type, IFaceIdCallback callback) throws RemoteException {
        preRegisteredMemberByBitmap(inFrontOfCamera, callback);
    }

    @Override
    public void preRegisteredMemberByBitmap(Bitmap bitmap, IFaceIdCallback callback) throws RemoteException {
        if (bitmap == null) {
            callback.onError(new NewlandError(NewlandError.MERCHANT_FACE_NOT_FOUND));
            return;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int face = java.util.Arrays.hashCode(pixels);
        if (!faces.containsKey(face)) {
            faces.put(face, "face-" + (faces.size() + 1));
        }
        callback.onSuccess(faces.get(face));
    }

    @Override
    public boolean setMemberTagInfo(String faceId, String tagKey, String tagValue) {
        List<String> values = new ArrayList<>();
        values.add(tagValue);
        return setMemberTagInfos(faceId, tagKey, values);
    }

    @Override
    public boolean setMemberTagInfos(String faceId, String tagKey, List<String> tagValues) {
        if (!faces.containsValue(faceId)) {
            return false;
        }
        if (!tags.containsKey(faceId)) {
            tags.put(faceId, new LinkedHashMap<String, List<String>>());
        }
        tags.get(faceId).put(tagKey, new ArrayList<>(tagValues));
        return true;
    }

    @Override
    public void queryMemberInfo(String key, String value, int offset, int limit, IMemberInfoCallback callback)
            throws RemoteException {
        List<MemberTagInfo> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<String>>> member : tags.entrySet()) {
            List<String> values = member.getValue().get(key);
            if (values != null && values.contains(value)) {
                MemberTagInfo info = new MemberTagInfo();
                info.setMemberId(member.getKey());
                info.setTag(key);
                info.setInfos(values);
                found.add(info);
            }
        }
        int pages = limit > 0 ? (found.size() + limit - 1) / limit : 1;
        List<MemberTagInfo> page = limit > 0
                ? found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size())) : found;
        for (MemberTagInfo info : page) {
            info.setCurPage(limit > 0 ? offset / limit + 1 : 1);
            info.setTotalPage(pages);
        }
        callback.onSuccess(new ArrayList<>(page));
    }
}
