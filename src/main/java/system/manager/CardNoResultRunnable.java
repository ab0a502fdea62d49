/*
 * Carries one card-number result, posted by MainThreadCardNoListener. When run executes, it passes
 * the stored code and Bundle to the listener wrapped by the outer object.
 */
package system.manager;

import android.os.Bundle;

public class CardNoResultRunnable implements Runnable {
    public final MainThreadCardNoListener outer;
    public final int resultCode;
    public final Bundle data;

    public CardNoResultRunnable(MainThreadCardNoListener outer, int resultCode, Bundle data){
        this.outer = outer;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // The listener is read when run executes, not when the runnable is posted, so a listener
        // replaced in between receives the result.
        MainThreadCardNoListener.getListener(this.outer).onGetCardNoResult(this.resultCode, this.data);
    }
}
