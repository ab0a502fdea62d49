/*
 * Member operations offered by a typed service. Pre-registering a member from a camera or a bitmap
 * reports one string through a callback, the tag setters return a boolean, and tag queries report
 * records through a callback.
 */
package printer2;

import android.graphics.Bitmap;

import com.newland.pospp.openapi.model.CameraType;

import java.util.List;

public interface MemberService extends TypedService {
    void preRegisteredMemberByCamera(CameraType type, StringCallback2 callback);

    void preRegisteredMemberByBitmap(Bitmap bitmap, StringCallback2 callback);

    boolean setMemberTagInfo(String memberId, String tag, String value);

    boolean setMemberTagInfos(String memberId, String tag, List<String> value);

    void queryMemberInfo(String memberId, String tag, int pageIndex, int pageSize, MemberInfoCallback callback);
}
