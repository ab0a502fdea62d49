/*
 * Callback that receives a list of member tag records on success, or an error.
 */
package printer2;

import com.newland.pospp.openapi.model.merchant.MemberTagInfo;

import java.util.List;

public interface MemberInfoCallback extends ErrorCallback {
    void onSuccess(List<MemberTagInfo> infos);
}
