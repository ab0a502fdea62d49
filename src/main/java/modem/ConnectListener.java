/*
 * Callback that receives the integer result of a modem connect attempt.
 */
package modem;

import printer4.BaseCallback;

public interface ConnectListener extends BaseCallback {
    void onConnectResult(int result);
}
