/*
 * Common error channel: every SDK callback interface extends it, and AsyncTask reports failures
 * through it.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

public interface ErrorCallback {
    void onError(NewlandError error);
}
