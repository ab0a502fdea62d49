/*
 * Callback that delivers one string on success, as in member pre-registration, or an error.
 */
package printer2;

public interface StringCallback2 extends ErrorCallback{
    void onSuccess(String id);
}
