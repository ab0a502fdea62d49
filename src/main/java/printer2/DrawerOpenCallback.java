/*
 * Callback pair receiving either device information on success or a NewlandError.
 */
package printer2;

import com.newland.pospp.openapi.model.DeviceInfo;
import com.newland.pospp.openapi.model.NewlandError;

public interface DrawerOpenCallback extends ErrorCallback {
    void onSuccess(DeviceInfo deviceInfo);

    @Override
    void onError(NewlandError error);
}
