/*
 * Callback whose success carries no data and whose failure carries a NewlandError.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

public interface ResultCallback extends ErrorCallback {
    @Override
    void onError(NewlandError newlandError);
    void onSuccess();
}
