// Stand-in for the POS terminal's member face id service (a host program with a camera and a face
// recognition engine): a camera capture or a bitmap pre-registers a member under a new face id,
// the same bitmap giving the same id; tags are kept per member, and a query pages one tag's values.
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

    /** One tag of one member, its values paged: page pageIndex (from 1) of pageSize values. */
    @Override
    public void queryMemberInfo(String faceId, String tagKey, int pageIndex, int pageSize,
            IMemberInfoCallback callback) throws RemoteException {
        Map<String, List<String>> member = tags.get(faceId);
        if (member == null || !member.containsKey(tagKey)) {
            callback.onError(new NewlandError(NewlandError.MERCHANT_FACE_NOT_FOUND));
            return;
        }
        List<String> values = member.get(tagKey);
        int size = pageSize > 0 ? pageSize : Math.max(values.size(), 1);
        int from = Math.min(Math.max(pageIndex - 1, 0) * size, values.size());
        MemberTagInfo info = new MemberTagInfo();
        info.setMemberId(faceId);
        info.setTag(tagKey);
        info.setInfos(new ArrayList<>(values.subList(from, Math.min(from + size, values.size()))));
        info.setCurPage(pageIndex);
        info.setTotalPage((values.size() + size - 1) / size);
        List<MemberTagInfo> found = new ArrayList<>();
        found.add(info);
        callback.onSuccess(found);
    }
}
